// Stand-in for the host IDE platform: a message bundle read from a properties resource, its
// patterns filled with MessageFormat when parameters are given.
package com.intellij;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.function.Supplier;

public class DynamicBundle {
  private final String pathToBundle;

  protected DynamicBundle(String pathToBundle) {
    this.pathToBundle = pathToBundle;
  }

  public String getMessage(String key, Object... params) {
    String pattern = ResourceBundle.getBundle(pathToBundle, java.util.Locale.ROOT, getClass().getClassLoader()).getString(key);
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }

  public Supplier<String> getLazyMessage(String key, Object... params) {
    return () -> getMessage(key, params);
  }
}
