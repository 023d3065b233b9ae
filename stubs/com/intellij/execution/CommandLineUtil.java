// Stand-in for the host IDE platform: quoting of command-line arguments for a POSIX shell.
package com.intellij.execution;

import java.util.regex.Pattern;

public final class CommandLineUtil {
  private static final Pattern SAFE = Pattern.compile("[A-Za-z0-9_@%+=:,./-]+");

  public static String posixQuote(String argument) {
    if (SAFE.matcher(argument).matches()) return argument;
    return "'" + argument.replace("'", "'\"'\"'") + "'";
  }
}
