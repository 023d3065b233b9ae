// Stand-in for the host IDE platform: the IDE's list, a plain Swing one.
package com.intellij.ui.components;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import java.util.List;

public class JBList<E> extends JList<E> {
  public static <T> DefaultListModel<T> createDefaultListModel(List<? extends T> items) {
    DefaultListModel<T> model = new DefaultListModel<>();
    model.addAll(items);
    return model;
  }
}
