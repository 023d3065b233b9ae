/*
 * Accepts an object only when it is a b.graph.Edge and RecursiveIterables.matchesWith accepts it
 * for the stored view; anything else is rejected.
 */
package app.layout;

class EdgeMatchFilter implements b.util.Filter {
  private final RecursiveIterables iterables;
  private final GraphView graph;

  EdgeMatchFilter(RecursiveIterables iterables, GraphView graph) {
    this.iterables = iterables;
    this.graph = graph;
  }

  public boolean accepts(Object o) {
    return o instanceof b.graph.Edge && RecursiveIterables.matchesWith(iterables, o, graph);
  }
}
