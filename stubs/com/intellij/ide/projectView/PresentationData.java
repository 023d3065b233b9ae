// Stand-in for the host IDE platform: a mutable item presentation with text, tooltip and icon.
package com.intellij.ide.projectView;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

public class PresentationData implements ItemPresentation {
  private String presentableText;
  private String tooltip;
  private Icon icon;

  @Override
  public String getPresentableText() {
    return presentableText;
  }

  public void setPresentableText(String presentableText) {
    this.presentableText = presentableText;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  @Override
  public Icon getIcon(boolean unused) {
    return icon;
  }

  public void setIcon(Icon icon) {
    this.icon = icon;
  }
}
