// Stand-in for the host IDE platform: a list of listeners and a multicaster calling each of them.
package com.intellij.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher<T extends EventListener> {
  private final List<T> listeners = new CopyOnWriteArrayList<>();
  private final T multicaster;

  private EventDispatcher(Class<T> listenerClass) {
    multicaster = listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (T listener : listeners) {
        try {
          method.invoke(listener, args);
        }
        catch (InvocationTargetException e) {
          // A throwing listener stops the loop here; the platform still calls the remaining
          // listeners.
          throw e.getCause();
        }
      }
      return null;
    }));
  }

  public static <T extends EventListener> EventDispatcher<T> create(Class<T> listenerClass) {
    return new EventDispatcher<>(listenerClass);
  }

  public T getMulticaster() {
    return multicaster;
  }

  public void addListener(T listener) {
    listeners.add(listener);
  }
}
