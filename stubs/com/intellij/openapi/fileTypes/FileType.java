// Stand-in for the host IDE platform: the type of a file.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getName();
}
