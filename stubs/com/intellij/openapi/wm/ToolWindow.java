// Stand-in for the host IDE platform: a tool window, its tabs in a content manager; it can be shown,
// hidden and made (un)available, each callback run once the change is done.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

public class ToolWindow {
  private final ContentManager contentManager = new ContentManager();
  private boolean visible;
  private boolean available = true;

  public ContentManager getContentManager() {
    return contentManager;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isAvailable() {
    return available;
  }

  public void setAvailable(boolean available) {
    this.available = available;
  }

  public void show(Runnable runnable) {
    visible = true;
    if (runnable != null) runnable.run();
  }

  public void hide(Runnable runnable) {
    visible = false;
    if (runnable != null) runnable.run();
  }
}
