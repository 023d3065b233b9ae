// Stand-in for the host IDE platform: a virtual file held in memory.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class LightVirtualFile extends VirtualFile {
  private final String name;
  private final FileType fileType;
  /**
   * The content here is fixed, while the platform's LightVirtualFile can replace it through
   * setContent.
   */
  private final CharSequence content;

  public LightVirtualFile(String name, FileType fileType, CharSequence content) {
    this.name = name;
    this.fileType = fileType;
    this.content = content;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public FileType getFileType() {
    return fileType;
  }

  @Override
  public CharSequence getContent() {
    return content;
  }
}
