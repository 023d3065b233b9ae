// Stand-in for the host IDE platform: a tab of a tool window: a component, a title, and what to
// dispose when the tab is closed.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public class Content {
  private final JComponent component;
  private final String displayName;
  private JComponent preferredFocusableComponent;
  private Disposable disposer;
  private boolean shouldDisposeContent;
  ContentManager manager;

  Content(JComponent component, String displayName) {
    this.component = component;
    this.displayName = displayName;
  }

  public JComponent getComponent() {
    return component;
  }

  public String getDisplayName() {
    return displayName;
  }

  public ContentManager getManager() {
    return manager;
  }

  public JComponent getPreferredFocusableComponent() {
    return preferredFocusableComponent;
  }

  public void setPreferredFocusableComponent(JComponent component) {
    preferredFocusableComponent = component;
  }

  public void setDisposer(Disposable disposer) {
    this.disposer = disposer;
  }

  public void setShouldDisposeContent(boolean value) {
    shouldDisposeContent = value;
  }

  Disposable getDisposerIfToDispose() {
    return shouldDisposeContent ? disposer : null;
  }
}
