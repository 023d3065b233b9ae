// Stand-in for the host IDE platform: the platform's icons used by the code.
package com.intellij.icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public final class AllIcons {
  public static final class Debugger {
    public static final Icon Console = IconLoader.getIcon("/debugger/console.svg", AllIcons.class);
  }

  public static final class Webreferences {
    public static final Icon Server = IconLoader.getIcon("/webreferences/server.svg", AllIcons.class);
  }
}
