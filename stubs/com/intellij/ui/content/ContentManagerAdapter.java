// Stand-in for the host IDE platform: a content manager listener that ignores every event.
package com.intellij.ui.content;

public abstract class ContentManagerAdapter implements ContentManagerListener {
  @Override
  public void contentAdded(ContentManagerEvent event) {
  }

  @Override
  public void contentRemoved(ContentManagerEvent event) {
  }
}
