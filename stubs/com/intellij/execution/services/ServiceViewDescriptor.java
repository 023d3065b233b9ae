// Stand-in for the host IDE platform: how a Services view node is shown.
package com.intellij.execution.services;

import com.intellij.navigation.ItemPresentation;

public interface ServiceViewDescriptor {
  ItemPresentation getPresentation();
}
