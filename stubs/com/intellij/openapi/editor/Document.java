// Stand-in for the host IDE platform: the text of a file with its line starts.
package com.intellij.openapi.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Document {
  private final String text;
  private final List<Integer> lineStarts = new ArrayList<>();

  public Document(CharSequence text) {
    this.text = text.toString();
    lineStarts.add(0);
    for (int i = 0; i < this.text.length(); i++) {
      if (this.text.charAt(i) == '\n') lineStarts.add(i + 1);
    }
  }

  public String getText() {
    return text;
  }

  public int getTextLength() {
    return text.length();
  }

  public int getLineNumber(int offset) {
    int index = Collections.binarySearch(lineStarts, offset);
    // Offsets out of range give the last line, or -1 when negative, here; the platform throws
    // instead.
    return index >= 0 ? index : -index - 2;
  }

  public RangeMarker createRangeMarker(com.intellij.openapi.util.TextRange range) {
    return new RangeMarker(this, range.getStartOffset(), range.getEndOffset());
  }
}
