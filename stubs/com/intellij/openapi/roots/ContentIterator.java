// Stand-in for the host IDE platform: visits files; returning false stops the walk.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

public interface ContentIterator {
  boolean processFile(VirtualFile fileOrDir);
}
