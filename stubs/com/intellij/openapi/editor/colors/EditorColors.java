// Stand-in for the host IDE platform: the highlighting kinds used here.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Color;

public interface EditorColors {
  TextAttributesKey SEARCH_RESULT_ATTRIBUTES = new TextAttributesKey(new TextAttributes(new Color(0xCCCCFF)));
}
