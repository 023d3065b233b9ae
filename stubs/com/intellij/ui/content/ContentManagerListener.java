// Stand-in for the host IDE platform: hears tabs being added to and removed from a content manager.
package com.intellij.ui.content;

public interface ContentManagerListener {
  void contentAdded(ContentManagerEvent event);

  void contentRemoved(ContentManagerEvent event);
}
