// Stand-in for the host IDE platform: records the undoable actions done in a project.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.project.Project;

import java.util.ArrayDeque;
import java.util.Deque;

public class UndoManager {
  private final Deque<BasicUndoableAction> done = new ArrayDeque<>();

  public static UndoManager getInstance(Project project) {
    return project.getService(UndoManager.class);
  }

  public void undoableActionPerformed(BasicUndoableAction action) {
    done.push(action);
  }
}
