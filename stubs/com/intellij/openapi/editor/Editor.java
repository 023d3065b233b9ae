// Stand-in for the host IDE platform: a read-only text editor of one document, a Swing text area.
package com.intellij.openapi.editor;

import javax.swing.JTextArea;

public class Editor {
  private final Document document;
  private final JTextArea contentComponent;

  public Editor(Document document) {
    this.document = document;
    this.contentComponent = new JTextArea(document.getText());
    contentComponent.setEditable(false);
  }

  public Document getDocument() {
    return document;
  }

  public JTextArea getContentComponent() {
    return contentComponent;
  }
}
