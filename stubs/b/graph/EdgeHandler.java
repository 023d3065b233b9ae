// Stand-in for the outside graph library (b.graph): switches an edge on and off.
package b.graph;

public interface EdgeHandler {
  void activateEdge(Edge edge);

  void deactivateEdge(Edge edge);
}
