// Stand-in for the outside graph library (b.i.hierarchy): keeps the parent of each node in a nested graph.
package b.i.hierarchy;

import b.graph.Node;

import java.util.HashMap;
import java.util.Map;

public class HierarchyManager {
  private final Map<Node, Node> parents = new HashMap<>();

  public Node getParent(Node node) {
    return parents.get(node);
  }

  public void setParent(Node node, Node parent) {
    parents.put(node, parent);
  }
}
