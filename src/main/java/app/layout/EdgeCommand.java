/*
 * Binds one edge to one handler, so activate and deactivate forward that same edge to the
 * handler's activateEdge and deactivateEdge; nothing is checked or cached here.
 */
package app.layout;

/**
 *  A command that activates and deactivates an edge through a
 *  {@link b.graph.EdgeHandler}.
 */
class EdgeCommand extends AbstractCommand{
  /**
   * The handler the edge is passed to.
   */
  b.graph.EdgeHandler handler;
  /**
   * The edge this command works on.
   */
  b.graph.Edge target;

  EdgeCommand(b.graph.EdgeHandler handler, b.graph.Edge target) {
    this.target = target;
    this.handler = handler;
  }

  public void activate() {
    handler.activateEdge(target);
  }

  public void deactivate() {
    handler.deactivateEdge(target);
  }
}
