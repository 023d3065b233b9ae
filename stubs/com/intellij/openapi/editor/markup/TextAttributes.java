// Stand-in for the host IDE platform: how highlighted text looks (its background here).
package com.intellij.openapi.editor.markup;

import java.awt.Color;

public class TextAttributes {
  private final Color backgroundColor;

  public TextAttributes(Color backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }
}
