// Stand-in for the host IDE platform: a diff side with no text.
package com.intellij.diff.contents;

public class EmptyContent implements DiffContent {
  @Override
  public CharSequence getText() {
    return "";
  }
}
