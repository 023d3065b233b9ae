// Stand-in for the host IDE platform: the IDE's icons used here; the duplicates arrows are drawn,
// the others are blank icons from IconLoader.
package com.intellij.icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public final class AllIcons {
  public static final class Duplicates {
    /**
     * Unlike the platform, which loads these icons from image resources, this stub paints each as
     * a filled 16x16 triangle pointing left or right.
     */
    public static final Icon SendToTheLeft = new Arrow(true, Color.DARK_GRAY);
    public static final Icon SendToTheLeftGrayed = new Arrow(true, Color.LIGHT_GRAY);
    public static final Icon SendToTheRight = new Arrow(false, Color.DARK_GRAY);
    public static final Icon SendToTheRightGrayed = new Arrow(false, Color.LIGHT_GRAY);
  }

  public static final class Debugger {
    public static final Icon Console = IconLoader.getIcon("/debugger/console.svg", AllIcons.class);
  }

  public static final class Webreferences {
    public static final Icon Server = IconLoader.getIcon("/webreferences/server.svg", AllIcons.class);
  }

  private record Arrow(boolean left, Color color) implements Icon {
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      g.setColor(color);
      int tip = left ? x + 2 : x + 14;
      int base = left ? x + 14 : x + 2;
      g.fillPolygon(new int[]{tip, base, base}, new int[]{y + 8, y + 2, y + 14}, 3);
    }

    @Override
    public int getIconWidth() {
      return 16;
    }

    @Override
    public int getIconHeight() {
      return 16;
    }
  }
}
