// Stand-in for the host IDE platform: a container of services, each created on first request
// through its constructor taking this container or its no-argument one (or given by setService), and a message bus.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ComponentManager {
  private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
  private final MessageBus messageBus = new MessageBus();

  public <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(services.computeIfAbsent(serviceClass, c -> {
      try {
        for (var withOwner : c.getDeclaredConstructors()) {
          if (withOwner.getParameterCount() == 1 && withOwner.getParameterTypes()[0].isInstance(this)) {
            withOwner.setAccessible(true);
            return withOwner.newInstance(this);
          }
        }
        var constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create service " + c.getName(), e);
      }
    }));
  }

  public <T> void setService(Class<T> serviceClass, T service) {
    services.put(serviceClass, service);
  }

  public MessageBus getMessageBus() {
    return messageBus;
  }
}
