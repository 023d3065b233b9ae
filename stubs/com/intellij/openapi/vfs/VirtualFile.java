// Stand-in for the host IDE platform: a file of the virtual file system.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;

public abstract class VirtualFile {
  public abstract String getName();

  public String getPresentableName() {
    return getName();
  }

  public abstract FileType getFileType();

  public abstract CharSequence getContent();

  public boolean isValid() {
    return true;
  }

  @Override
  public String toString() {
    return getName();
  }
}
