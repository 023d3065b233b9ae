// Stand-in for the host IDE platform: a list of items, each drawn as a check box that a click on
// its box or the space key toggles; a listener hears each toggle.
package com.intellij.ui;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.UIManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class CheckBoxList<T> extends JList<JCheckBox> {
  public interface CheckBoxListListener {
    void checkBoxSelectionChanged(int index, boolean value);
  }

  private final DefaultListModel<JCheckBox> boxes = new DefaultListModel<>();
  private final List<T> items = new ArrayList<>();
  private CheckBoxListListener listener;

  public CheckBoxList() {
    setModel(boxes);
    setCellRenderer((list, box, index, selected, focus) -> {
      box.setBackground(selected ? list.getSelectionBackground() : list.getBackground());
      return box;
    });
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getX() < UIManager.getIcon("CheckBox.icon").getIconWidth() + 8) toggle(locationToIndex(e.getPoint()));
      }
    });
    addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        // Space toggles only the first selected row here, whereas the platform's CheckBoxList
        // toggles every selected row.
        if (e.getKeyCode() == KeyEvent.VK_SPACE) toggle(getSelectedIndex());
      }
    });
  }

  private void toggle(int index) {
    if (index < 0) return;
    JCheckBox box = boxes.get(index);
    box.setSelected(!box.isSelected());
    if (listener != null) listener.checkBoxSelectionChanged(index, box.isSelected());
    repaint();
  }

  public void addItem(T item, String text, boolean selected) {
    items.add(item);
    boxes.addElement(new JCheckBox(text, selected));
  }

  public T getItemAt(int index) {
    return index >= 0 && index < items.size() ? items.get(index) : null;
  }

  public boolean isItemSelected(T item) {
    int index = items.indexOf(item);
    return index >= 0 && boxes.get(index).isSelected();
  }

  public void setItemSelected(T item, boolean selected) {
    int index = items.indexOf(item);
    if (index >= 0) boxes.get(index).setSelected(selected);
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void setCheckBoxListListener(CheckBoxListListener listener) {
    this.listener = listener;
  }
}
