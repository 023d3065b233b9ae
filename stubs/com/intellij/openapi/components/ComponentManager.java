// Stand-in for the host IDE platform: a container of services, each created on first request
// through its no-argument constructor (or given by setService), and a message bus.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ComponentManager {
  private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
  private final MessageBus messageBus = new MessageBus();

  public <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(services.computeIfAbsent(serviceClass, c -> {
      try {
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
