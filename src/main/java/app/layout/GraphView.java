/*
 * Wraps a graph and its hierarchy manager. It creates one view per node or edge on first request
 * and caches it, and it keeps a set of flagged elements.
 */
package app.layout;

import b.graph.Edge;
import b.graph.Graph;
import b.graph.Node;
import b.i.hierarchy.HierarchyManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GraphView {
  private final Graph graph;
  private final HierarchyManager hierarchy;
  private final Map views = new HashMap();
  private final Set flagged = new HashSet();

  public GraphView(Graph graph, HierarchyManager hierarchy) {
    this.graph = graph;
    this.hierarchy = hierarchy;
  }

  public Graph getGraph() {
    return graph;
  }

  public HierarchyManager getHierarchy() {
    return hierarchy;
  }

  public NodeView getNodeView(Node node) {
    // Built on the first request and then reused, so every later call for the same node returns
    // that instance.
    return (NodeView) views.computeIfAbsent(node, k -> new NodeView());
  }

  public EdgeView getEdgeView(Edge edge) {
    return (EdgeView) views.computeIfAbsent(edge, k -> new EdgeView());
  }

  public boolean isNodeFlagged(Node node) {
    return flagged.contains(node);
  }

  public boolean isEdgeFlagged(Edge edge) {
    return flagged.contains(edge);
  }

  public void setFlagged(Object element, boolean flag) {
    // Adding an element twice, or removing one that is absent, leaves the set unchanged.
    if (flag) flagged.add(element);
    else flagged.remove(element);
  }
}
