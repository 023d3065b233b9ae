// Stand-in for the host IDE platform: a dialog with a title and a centre panel built by init;
// the OK action marks it as closed with OK.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public abstract class DialogWrapper {
  private String title;
  private JComponent centerPanel;
  private boolean ok;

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
    ok = true;
  }
}
