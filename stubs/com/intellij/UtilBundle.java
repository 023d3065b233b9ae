// Stand-in for the host IDE platform: messages of the util module.
package com.intellij;

import java.text.MessageFormat;
import java.util.Map;

public final class UtilBundle {
  private static final Map<String, String> MESSAGES = Map.of(
    "exception.directory.is.not.readable", "Directory {0} is not readable",
    "exception.directory.is.invalid", "Directory {0} is invalid");

  public static String message(String key, Object... params) {
    return MessageFormat.format(MESSAGES.getOrDefault(key, key), params);
  }
}
