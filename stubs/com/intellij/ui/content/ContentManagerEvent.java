// Stand-in for the host IDE platform: the tab a content manager event is about.
package com.intellij.ui.content;

public class ContentManagerEvent {
  private final Content content;

  ContentManagerEvent(Content content) {
    this.content = content;
  }

  public Content getContent() {
    return content;
  }
}
