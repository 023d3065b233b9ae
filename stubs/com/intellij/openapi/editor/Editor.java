// Stand-in for the host IDE platform: a read-only text editor of one document, a Swing text area.
package com.intellij.openapi.editor;

import javax.swing.JTextArea;

public class Editor {
  private final JTextArea contentComponent;

  public Editor(Document document) {
    this.contentComponent = new JTextArea(document.getText());
    contentComponent.setEditable(false);
  }

  public JTextArea getContentComponent() {
    return contentComponent;
  }
}
