// Stand-in for the host IDE platform: an action that can be undone and redone, tied to files.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class BasicUndoableAction {
  private final VirtualFile[] affectedFiles;

  protected BasicUndoableAction(VirtualFile... files) {
    this.affectedFiles = files;
  }

  public VirtualFile[] getAffectedFiles() {
    return affectedFiles;
  }

  public abstract void undo();

  public abstract void redo();
}
