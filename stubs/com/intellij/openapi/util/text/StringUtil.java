// Stand-in for the host IDE platform: string helpers.
package com.intellij.openapi.util.text;

import java.util.Arrays;

public final class StringUtil {
  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.trim().isEmpty();
  }

  public static String notNullize(String s) {
    return s == null ? "" : s;
  }

  public static String nullize(String s) {
    return isEmpty(s) ? null : s;
  }

  public static String nullize(String s, boolean nullizeSpaces) {
    return nullizeSpaces ? (isEmptyOrSpaces(s) ? null : s) : nullize(s);
  }

  public static int parseInt(String s, int defaultValue) {
    if (s == null) return defaultValue;
    try {
      return Integer.parseInt(s);
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static String join(String[] strings, String separator) {
    return String.join(separator, Arrays.asList(strings));
  }

  public static String unquoteString(String s, char quote) {
    if (s.length() >= 2 && s.charAt(0) == quote && s.charAt(s.length() - 1) == quote) return s.substring(1, s.length() - 1);
    return s;
  }
}
