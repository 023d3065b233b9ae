// Stand-in for the host IDE platform: a range of a document, valid until disposed (documents here
// are not edited, so the offsets stay put).
package com.intellij.openapi.editor;

public class RangeMarker {
  private final Document document;
  private final int startOffset;
  private final int endOffset;
  private boolean valid = true;

  public RangeMarker(Document document, int startOffset, int endOffset) {
    this.document = document;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public Document getDocument() {
    return document;
  }

  public int getStartOffset() {
    return startOffset;
  }

  public int getEndOffset() {
    return endOffset;
  }

  public boolean isValid() {
    return valid;
  }

  public void dispose() {
    valid = false;
  }
}
