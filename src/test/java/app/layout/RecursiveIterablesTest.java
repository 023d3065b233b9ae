/*
 * Tests which elements of a GraphView RecursiveIterables selects. Without recursion, a node is
 * kept if it is flagged, holds a flagged item or has a link created with true, and an edge is kept
 * if it touches a flagged node. Reverse iteration returns the same elements in the opposite order.
 * Argument 3 yields edges and then nodes, 2 yields only edges and, in the second test, 1 yields
 * only nodes. With recursion on, descendants of a flagged node in the hierarchy are kept too.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import b.graph.Edge;
import b.graph.Graph;
import b.graph.Node;
import b.i.hierarchy.HierarchyManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

class RecursiveIterablesTest {

  /**
   * Collects the remaining elements in iteration order.
   */
  private static List<Object> list(Iterator iterator) {
    List<Object> result = new ArrayList<>();
    iterator.forEachRemaining(result::add);
    return result;
  }

  @Test
  void keepsFlaggedNodesAndEdgesInBothOrders() {
    Graph graph = new Graph();
    Node flagged = graph.createNode();
    Node withItem = graph.createNode();
    Node linked = graph.createNode();
    Node plain = graph.createNode();
    Node other = graph.createNode();
    Edge touching = graph.createEdge(plain, flagged);
    // This edge joins two unflagged nodes, so it must not appear.
    Edge loose = graph.createEdge(plain, other);
    GraphView view = new GraphView(graph, null);
    view.setFlagged(flagged, true);
    ShapeItem item = new ShapeItem(new Rectangle(0, 0, 4, 2));
    item.setFlagged(true);
    view.getNodeView(withItem).addItem(item);
    view.getNodeView(linked).addLink(new Link(true));
    // This link is created with false, so plain stays out of the results.
    view.getNodeView(plain).addLink(new Link(false));

    RecursiveIterables iterables = new RecursiveIterables(new GraphElements(), false);
    List<Object> forward = list(iterables.iterate(view, 3));
    List<Object> reverse = list(iterables.iterateReverse(view, 3));

    assertEquals(List.of(touching, flagged, withItem, linked), forward);
    assertEquals(List.of(linked, withItem, flagged, touching), reverse);
    // Argument 2 leaves only the edge that touches the flagged node.
    assertEquals(List.of(touching), list(iterables.iterate(view, 2)));
  }

  @Test
  void recursiveModeKeepsNodesUnderAFlaggedAncestor() {
    Graph graph = new Graph();
    Node top = graph.createNode();
    Node middle = graph.createNode();
    Node leaf = graph.createNode();
    HierarchyManager hierarchy = new HierarchyManager();
    hierarchy.setParent(middle, top);
    hierarchy.setParent(leaf, middle);
    GraphView view = new GraphView(graph, hierarchy);
    view.setFlagged(top, true);

    assertEquals(List.of(top), list(new RecursiveIterables(new GraphElements(), false).iterate(view, 1)));
    // Only recursion adds middle and leaf, which sit below the flagged top.
    assertEquals(List.of(top, middle, leaf), list(new RecursiveIterables(new GraphElements(), true).iterate(view, 1)));
  }
}
