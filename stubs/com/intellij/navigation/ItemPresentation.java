// Stand-in for the host IDE platform: the text and icon of an item in a view.
package com.intellij.navigation;

import javax.swing.Icon;

public interface ItemPresentation {
  String getPresentableText();

  Icon getIcon(boolean unused);
}
