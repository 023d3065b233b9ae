// Stand-in for the host IDE platform: a message bus; a topic's publisher forwards each call to
// every listener subscribed to that topic.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the platform bus, this stub has no connections, so a listener is subscribed directly and
 * can never be removed.
 */
public final class MessageBus {
  private final Map<Topic<?>, List<Object>> listeners = new ConcurrentHashMap<>();

  public <L> void subscribe(Topic<L> topic, L listener) {
    listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(listener);
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object listener : listeners.getOrDefault(topic, List.of())) {
        try {
          method.invoke(listener, args);
        }
        catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
      return null;
    }));
  }
}
