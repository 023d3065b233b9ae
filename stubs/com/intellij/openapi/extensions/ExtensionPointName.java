// Stand-in for the host IDE platform: names an extension point; the extensions registered under the
// name are kept for the whole process.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionPointName<T> {
  private static final Map<String, List<Object>> registered = new ConcurrentHashMap<>();
  private final String name;

  public ExtensionPointName(String name) {
    this.name = name;
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensions() {
    return List.copyOf((List<T>)(List<?>)registered.getOrDefault(name, List.of()));
  }

  public void registerExtension(T extension) {
    registered.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(extension);
  }
}
