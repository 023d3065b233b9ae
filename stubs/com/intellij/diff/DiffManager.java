// Stand-in for the host IDE platform: creates diff panels.
package com.intellij.diff;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.awt.Window;

public class DiffManager {
  private static final DiffManager INSTANCE = new DiffManager();

  public static DiffManager getInstance() {
    return INSTANCE;
  }

  /**
   * Ignores arguments; the platform disposes with parent.
   */
  public DiffRequestPanel createRequestPanel(Project project, Disposable parent, Window window) {
    return new DiffRequestPanel();
  }
}
