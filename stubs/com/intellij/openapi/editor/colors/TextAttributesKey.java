// Stand-in for the host IDE platform: names a kind of highlighting, with its default look.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

public final class TextAttributesKey {
  private final TextAttributes defaultAttributes;

  public TextAttributesKey(TextAttributes defaultAttributes) {
    this.defaultAttributes = defaultAttributes;
  }

  public TextAttributes getDefaultAttributes() {
    return defaultAttributes;
  }
}
