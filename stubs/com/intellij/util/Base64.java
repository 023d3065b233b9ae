// Stand-in for the host IDE platform: Base64 encoding through java.util.Base64.
package com.intellij.util;

public final class Base64 {
  public static String encode(byte[] bytes) {
    return java.util.Base64.getEncoder().encodeToString(bytes);
  }
}
