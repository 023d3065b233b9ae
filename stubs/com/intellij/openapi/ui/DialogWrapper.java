// Stand-in for the host IDE platform: a dialog with a title and a centre panel built by init;
// the OK action closes it with the OK exit code.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  private String title;
  private JComponent centerPanel;
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(Project project, boolean canBeParent) {
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    centerPanel = createCenterPanel();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  protected void doOKAction() {
    exitCode = OK_EXIT_CODE;
  }
}
