// Stand-in for the host IDE platform: local file helpers.
package com.intellij.openapi.util.io;

import java.io.File;

public final class FileUtil {
  public static boolean createParentDirs(File file) {
    File parent = file.getParentFile();
    return parent == null || parent.isDirectory() || parent.mkdirs();
  }
}
