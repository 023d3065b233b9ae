// Stand-in for the host IDE platform: facts about the running operating system.
package com.intellij.openapi.util;

import java.util.Locale;

public final class SystemInfo {
  public static final boolean isWindows = System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("windows");
}
