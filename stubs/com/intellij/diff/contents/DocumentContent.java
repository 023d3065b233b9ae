// Stand-in for the host IDE platform: a diff side showing a piece of text.
package com.intellij.diff.contents;

public class DocumentContent implements DiffContent {
  private final CharSequence text;

  public DocumentContent(CharSequence text) {
    this.text = text;
  }

  @Override
  public CharSequence getText() {
    return text;
  }
}
