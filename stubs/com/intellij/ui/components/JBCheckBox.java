// Stand-in for the host IDE platform: the IDE's check box, a plain Swing one.
package com.intellij.ui.components;

import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox(String text, boolean selected) {
    super(text, selected);
  }
}
