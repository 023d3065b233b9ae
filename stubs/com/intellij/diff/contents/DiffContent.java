// Stand-in for the host IDE platform: one side of a diff.
package com.intellij.diff.contents;

public interface DiffContent {
  CharSequence getText();
}
