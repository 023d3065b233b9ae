package app.layout;

class ReverseMatchFilter implements b.util.Filter {
  private final RecursiveIterables iterables;
  private final GraphView graph;

  ReverseMatchFilter(RecursiveIterables iterables, GraphView graph) {
    this.iterables = iterables;
    this.graph = graph;
  }

  public boolean accepts(Object o) {
    return o instanceof b.graph.Edge && RecursiveIterables.matchesWith(iterables, o, graph);
  }
}
