// Stand-in for the host IDE platform: a side-by-side splitter, a Swing split pane whose first
// component takes the given proportion; it holds nothing to release when disposed.
package com.intellij.ui;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class OnePixelSplitter extends JSplitPane {
  public OnePixelSplitter() {
    super(HORIZONTAL_SPLIT);
    setDividerSize(1);
  }

  public JComponent getFirstComponent() {
    return (JComponent)getLeftComponent();
  }

  public void setFirstComponent(JComponent component) {
    setLeftComponent(component);
  }

  public JComponent getSecondComponent() {
    return (JComponent)getRightComponent();
  }

  public void setSecondComponent(JComponent component) {
    setRightComponent(component);
  }

  public float getProportion() {
    return (float)getResizeWeight();
  }

  public void setProportion(float proportion) {
    setResizeWeight(proportion);
  }

  public void dispose() {
  }
}
