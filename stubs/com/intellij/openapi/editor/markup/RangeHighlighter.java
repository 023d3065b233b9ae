// Stand-in for the host IDE platform: a highlight of a range in an editor, holding the Swing
// highlight tag.
package com.intellij.openapi.editor.markup;

public class RangeHighlighter {
  private final Object tag;

  public RangeHighlighter(Object tag) {
    this.tag = tag;
  }

  public Object getTag() {
    return tag;
  }
}
