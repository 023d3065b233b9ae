/*
 * Extends ItemView with an ordered list of links; links() iterates the stored list itself, in
 * insertion order.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeView extends ItemView {
  private final List links = new ArrayList();

  public int linkCount() {
    return links.size();
  }

  public Iterator links() {
    return links.iterator();
  }

  public void addLink(Link link) {
    links.add(link);
  }
}
