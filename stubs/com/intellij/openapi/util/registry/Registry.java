// Stand-in for the host IDE platform: registry flags, read from JVM system properties (unset is false).
package com.intellij.openapi.util.registry;

public final class Registry {
  public static RegistryValue get(String key) {
    return new RegistryValue(key);
  }

  public static boolean is(String key) {
    return get(key).asBoolean();
  }

  public static final class RegistryValue {
    private final String key;

    RegistryValue(String key) {
      this.key = key;
    }

    public boolean asBoolean() {
      return Boolean.parseBoolean(System.getProperty(key));
    }
  }
}
