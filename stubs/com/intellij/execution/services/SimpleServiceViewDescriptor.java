// Stand-in for the host IDE platform: a Services view node shown by a name and an icon.
package com.intellij.execution.services;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

public class SimpleServiceViewDescriptor implements ServiceViewDescriptor {
  private final PresentationData presentation = new PresentationData();

  public SimpleServiceViewDescriptor(String name, Icon icon) {
    presentation.setPresentableText(name);
    presentation.setIcon(icon);
  }

  @Override
  public ItemPresentation getPresentation() {
    return presentation;
  }
}
