// Stand-in for the host IDE platform: list colours from the Swing look and feel, and recursive
// enabling and background setting of components.
package com.intellij.util.ui;

import javax.swing.UIManager;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

public final class UIUtil {
  public static Color getListBackground() {
    return UIManager.getColor("List.background");
  }

  /**
   * Ignores focused, while the platform gives unfocused list selections their own background
   * colour.
   */
  public static Color getListBackground(boolean selected, boolean focused) {
    return selected ? UIManager.getColor("List.selectionBackground") : getListBackground();
  }

  public static Color getListForeground(boolean selected, boolean focused) {
    return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  public static void changeBackGround(Component component, Color background) {
    component.setBackground(background);
    if (component instanceof Container container) {
      for (Component child : container.getComponents()) changeBackGround(child, background);
    }
  }

  public static void setEnabled(Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof Container container) {
      for (Component child : container.getComponents()) setEnabled(child, enabled, true);
    }
  }
}
