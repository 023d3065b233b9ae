/*
 * Pairs a graph view with a view context in one immutable holder.
 */
package app.layout;

final class GraphHint {
  final GraphView graph;
  final ViewContext context;

  GraphHint(GraphView graph, ViewContext context) {
    this.graph = graph;
    this.context = context;
  }
}
