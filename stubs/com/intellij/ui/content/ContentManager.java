// Stand-in for the host IDE platform: the tabs of a tool window in a Swing tabbed pane; removing a
// tab (as closing it does) tells the listeners and then disposes what the tab asks to dispose.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import javax.swing.JTabbedPane;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentManager {
  private final List<Content> contents = new CopyOnWriteArrayList<>();
  private final List<ContentManagerListener> listeners = new CopyOnWriteArrayList<>();
  private final JTabbedPane component = new JTabbedPane();
  private final ContentFactory factory = new ContentFactory();

  public ContentFactory getFactory() {
    return factory;
  }

  public Content[] getContents() {
    return contents.toArray(new Content[0]);
  }

  public void addContentManagerListener(ContentManagerListener listener) {
    listeners.add(listener);
  }

  public void addContent(Content content) {
    content.manager = this;
    contents.add(content);
    component.addTab(content.getDisplayName(), content.getComponent());
    listeners.forEach(l -> l.contentAdded(new ContentManagerEvent(content)));
  }

  public void setSelectedContent(Content content) {
    component.setSelectedComponent(content.getComponent());
  }

  public boolean removeContent(Content content, boolean dispose) {
    if (!contents.remove(content)) return false;
    component.remove(content.getComponent());
    listeners.forEach(l -> l.contentRemoved(new ContentManagerEvent(content)));
    Disposable disposer = content.getDisposerIfToDispose();
    if (dispose && disposer != null) Disposer.dispose(disposer);
    return true;
  }
}
