// Stand-in for the host IDE platform: the project's tool windows by id.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToolWindowManager {
  private final Map<String, ToolWindow> windows = new ConcurrentHashMap<>();

  public static ToolWindowManager getInstance(Project project) {
    return project.getService(ToolWindowManager.class);
  }

  public ToolWindow getToolWindow(String id) {
    return windows.get(id);
  }

  /**
   * A repeated id replaces the window here; the platform throws.
   */
  public ToolWindow registerToolWindow(RegisterToolWindowTask task) {
    ToolWindow window = new ToolWindow();
    windows.put(task.getId(), window);
    return window;
  }
}
