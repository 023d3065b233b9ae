// Stand-in for the host IDE platform: application-wide string properties kept in memory.
package com.intellij.ide.util;

import com.intellij.openapi.application.ApplicationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PropertiesComponent {
  private final Map<String, String> values = new ConcurrentHashMap<>();

  public static PropertiesComponent getInstance() {
    return ApplicationManager.getApplication().getService(PropertiesComponent.class);
  }

  public String getValue(String name) {
    return values.get(name);
  }

  public void setValue(String name, String value) {
    if (value == null) values.remove(name); else values.put(name, value);
  }

  public int getInt(String name, int defaultValue) {
    String value = values.get(name);
    // Text that is not a number throws NumberFormatException here; the platform returns the
    // default instead.
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  public boolean getBoolean(String name, boolean defaultValue) {
    String value = values.get(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }
}
