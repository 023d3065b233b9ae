/*
 * Filters a source iterator down to the nodes and/or edges picked by the GraphElements mask,
 * holding one matched item in advance.
 */
package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;

class GraphItemIterator implements Iterator {
  private final Iterator source;
  private final int direction;
  private Object next;

  GraphItemIterator(GraphView graph, Iterator source, int direction, boolean forward) {
    this.source = source;
    this.direction = direction;
  }

  public boolean hasNext() {
    // Pulls source items until one matches. Nulls and other types fail both instanceof tests and
    // are dropped, so next never returns null.
    while (next == null && source.hasNext()) {
      Object item = source.next();
      if (item instanceof b.graph.Node && (direction & GraphElements.NODES) != 0
          || item instanceof b.graph.Edge && (direction & GraphElements.EDGES) != 0) next = item;
    }
    return next != null;
  }

  public Object next() {
    if (!hasNext()) throw new NoSuchElementException();
    Object item = next;
    next = null;
    return item;
  }
}
