// Stand-in for the host IDE platform: typed access to JVM system properties.
package com.intellij.util;

public final class SystemProperties {
  public static String getUserHome() {
    return System.getProperty("user.home");
  }

  public static String getUserName() {
    return System.getProperty("user.name");
  }
}
