/*
 * Holds an ordered list of shape items; getItem indexes into that list and throws when the index
 * is out of range.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class ItemView {
  private final List items = new ArrayList();

  public int itemCount() {
    return items.size();
  }

  public ShapeItem getItem(int index) {
    return (ShapeItem) items.get(index);
  }

  public void addItem(ShapeItem item) {
    items.add(item);
  }
}
