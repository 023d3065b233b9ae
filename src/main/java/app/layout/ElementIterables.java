/*
 * Supplies forward and reversed iterators over a graph view for a given int direction.
 */
package app.layout;

import java.util.Iterator;

public interface ElementIterables {
  Iterator iterate(GraphView graph, int direction);

  Iterator iterateReverse(GraphView graph, int direction);
}
