// Stand-in for the host IDE platform: UI sizes (unscaled here) and empty borders.
package com.intellij.util.ui;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class JBUI {
  public static int scale(int size) {
    return size;
  }

  public static final class Borders {
    public static Border empty(int top, int left, int bottom, int right) {
      return new EmptyBorder(top, left, bottom, right);
    }

    public static Border empty(int vertical, int horizontal) {
      return empty(vertical, horizontal, vertical, horizontal);
    }
  }
}
