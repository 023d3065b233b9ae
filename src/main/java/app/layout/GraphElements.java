/*
 * Gathers a view's nodes and/or edges by bit mask into a new list on each call: NODES (1), EDGES
 * (2), or both (3), with nodes before edges.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class GraphElements implements ElementIterables {
  static final int NODES = 1;
  static final int EDGES = 2;

  public Iterator iterate(GraphView graph, int direction) {
    return elements(graph, direction).iterator();
  }

  public Iterator iterateReverse(GraphView graph, int direction) {
    List elements = elements(graph, direction);
    // Reversing the fresh list leaves the graph's own order untouched; with mask 3 the edges come
    // first, in reverse order.
    Collections.reverse(elements);
    return elements.iterator();
  }

  private List elements(GraphView graph, int direction) {
    List elements = new ArrayList();
    if ((direction & NODES) != 0) elements.addAll(graph.getGraph().nodes());
    if ((direction & EDGES) != 0) elements.addAll(graph.getGraph().edges());
    return elements;
  }
}
