// Stand-in for the host IDE platform: comparison helpers.
package com.intellij.openapi.util;

public final class Comparing {
  public static boolean strEqual(String s1, String s2) {
    return (s1 == null ? "" : s1).equals(s2 == null ? "" : s2);
  }
}
