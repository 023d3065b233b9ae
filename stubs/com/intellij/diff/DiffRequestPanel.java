// Stand-in for the host IDE platform: a diff panel showing the two sides of the last request
// side by side, each under its title, read-only when the FORCE_READ_ONLY hint is set.
package com.intellij.diff;

import com.intellij.diff.requests.SimpleDiffRequest;
import com.intellij.diff.util.DiffUserDataKeys;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import java.awt.GridLayout;

public class DiffRequestPanel {
  private final UserDataHolderBase hints = new UserDataHolderBase();
  private final JPanel component = new JPanel(new GridLayout(1, 2));
  private final JTextArea[] sides = {new JTextArea(), new JTextArea()};

  DiffRequestPanel() {
    for (JTextArea side : sides) component.add(new JScrollPane(side));
  }

  public <T> void putContextHints(Key<T> key, T value) {
    hints.putUserData(key, value);
  }

  public JComponent getComponent() {
    return component;
  }

  public void setRequest(SimpleDiffRequest request) {
    for (int i = 0; i < sides.length; i++) {
      sides[i].setText(request.getContents().get(i).getText().toString());
      sides[i].setEditable(!Boolean.TRUE.equals(hints.getUserData(DiffUserDataKeys.FORCE_READ_ONLY)));
      ((JComponent)sides[i].getParent().getParent()).setBorder(BorderFactory.createTitledBorder(request.getContentTitles().get(i)));
    }
  }
}
