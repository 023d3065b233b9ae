// Stand-in for the host IDE platform: the side of the frame a tool window sits at.
package com.intellij.openapi.wm;

public enum ToolWindowAnchor {
  BOTTOM
}
