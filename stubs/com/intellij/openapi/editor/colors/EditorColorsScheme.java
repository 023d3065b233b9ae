// Stand-in for the host IDE platform: a colour scheme; this one uses each kind's default look.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

public class EditorColorsScheme {
  public TextAttributes getAttributes(TextAttributesKey key) {
    return key.getDefaultAttributes();
  }
}
