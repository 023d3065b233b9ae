// Stand-in for the host IDE platform: the IDE's label, a plain Swing one.
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {
}
