// Stand-in for the host IDE platform: icon loading; gives a blank 16x16 icon described by its path
// (the host's image renderers are not part of the build).
package com.intellij.openapi.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class IconLoader {
  public static Icon getIcon(String path, Class<?> aClass) {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), path);
  }
}
