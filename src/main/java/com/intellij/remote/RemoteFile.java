/*
 * Stores a path with separators turned into backslashes for Windows targets and into slashes
 * otherwise; isWindowsPath detects Windows-style paths.
 */
package com.intellij.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteFile {
  private final @NotNull String path;

  public RemoteFile(@NotNull String path, boolean isWin) {
    this.path = isWin ? path.replace('/', '\\') : path.replace('\\', '/');
  }

  public @NotNull String getPath() {
    return path;
  }

  public static boolean isWindowsPath(@Nullable String path) {
    if (path == null) return false;
    // Matches a drive letter followed by a colon, or a leading double backslash, so C:\a and
    // \\srv\share match while /c/a does not.
    return path.length() >= 2 && Character.isLetter(path.charAt(0)) && path.charAt(1) == ':' ||
           path.startsWith("\\\\");
  }
}
