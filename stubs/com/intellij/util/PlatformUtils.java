// Stand-in for the host IDE platform: tells which product of the platform is running, from the
// idea.platform.prefix system property.
package com.intellij.util;

public final class PlatformUtils {
  public static boolean isIntelliJ() {
    String prefix = System.getProperty("idea.platform.prefix", "");
    return prefix.equals("idea") || prefix.equals("Idea");
  }
}
