// Stand-in for the outside graph library (b.graph): a graph that creates and holds its nodes and edges.
package b.graph;

import java.util.ArrayList;
import java.util.List;

public class Graph {
  private final List<Node> nodes = new ArrayList<>();
  private final List<Edge> edges = new ArrayList<>();

  public Node createNode() {
    Node node = new Node();
    nodes.add(node);
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(source, target);
    edges.add(edge);
    return edge;
  }

  public List<Node> nodes() {
    return new ArrayList<>(nodes);
  }

  public List<Edge> edges() {
    return new ArrayList<>(edges);
  }
}
