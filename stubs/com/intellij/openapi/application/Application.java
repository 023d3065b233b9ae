// Stand-in for the host IDE platform: the application, its lazily created services, its message
// bus, and a UI-thread queue that runs tasks on the Swing event thread.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

import javax.swing.SwingUtilities;

public final class Application extends ComponentManager {
  public void invokeLater(Runnable runnable, ModalityState state) {
    SwingUtilities.invokeLater(runnable);
  }
}
