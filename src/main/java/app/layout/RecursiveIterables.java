/*
 * Wraps another ElementIterables and keeps only the nodes and edges that pass matches. A node
 * passes when it is flagged, one of its items is flagged, or it has an active link. An edge passes
 * when it or one of its items is flagged, or when either endpoint node passes. In recursive mode a
 * node also passes through any ancestor in the graph's hierarchy. Both iteration orders build the
 * same pipeline and differ only in which delegate order is read.
 */
package app.layout;

import b.i.hierarchy.HierarchyManager;

import java.util.Iterator;

/**
 * An {@link ElementIterables} decorator that only lets pass nodes and edges
 * that are flagged themselves or are related to flagged items; in recursive
 * mode a node also passes if its parent passes.
 */
class RecursiveIterables implements ElementIterables {
    private ElementIterables delegate;
    private boolean recursive;

    public RecursiveIterables(ElementIterables iterables, boolean recursiveMode) {
        delegate = iterables;
        this.recursive = recursiveMode;
    }

    public Iterator iterate(GraphView graph, int direction) {
        return createIterator(graph, direction, true);
    }

    public Iterator iterateReverse(GraphView graph, int direction) {
        return createIterator(graph, direction, false);
    }

    private Iterator createIterator(GraphView graph, final int direction, final boolean forward) {
        // The delegate is asked for a fresh iterator per filter, so each filter consumes its own
        // full pass over the same elements. Both filtered iterators go to CombinedIterator with
        // the edge one first.
        b.util.FilteringIterator nodes = new b.util.FilteringIterator(elements(graph, forward), new NodeMatchFilter(this, graph));
        b.util.FilteringIterator edges = new b.util.FilteringIterator(elements(graph, forward), new EdgeMatchFilter(this, graph));
        return new GraphItemIterator(graph, new CombinedIterator(edges, nodes, forward), direction, forward);
    }

    private Iterator elements(GraphView graph, boolean forward) {
        // Always queries the delegate with 3 rather than the caller's direction; the caller's
        // direction only reaches GraphItemIterator.
        return forward ? delegate.iterate(graph, 3) : delegate.iterateReverse(graph, 3);
    }

    /**
     * Determines if the given object is a node or an edge that passes this filter.
     *
     * @param hitObject the object being tested for a match.
     * @param graph     the graph the object belongs to.
     * @return <code>true</code> if <code>hitObject</code> passes this filter
     *         with respect to <code>graph</code>.
     */
    private boolean matches(Object hitObject, GraphView graph) {
        return hitObject instanceof b.graph.Node && isReachable(graph, (b.graph.Node) hitObject)
                || hitObject instanceof b.graph.Edge && hasReachableEdge(graph, (b.graph.Edge) hitObject);
    }

    /**
     * Direct checks come first. In recursive mode the climb ends true at the first reachable
     * ancestor. It ends false at a root whose getParent is null, or when the graph has no
     * hierarchy manager. Example: C sits under B under A, and only A is flagged. Non-recursive
     * mode gives false, while recursive mode walks C, B, A and gives true.
     */
    private boolean isReachable(GraphView graph, b.graph.Node node) {
        if (graph.isNodeFlagged(node)
                || hasFlaggedNode(graph, node)
                || hasActiveLink(graph, node)) return true;
        if (!recursive)
            return false;
        HierarchyManager hierarchy;
        if ((hierarchy = graph.getHierarchy()) == null) return false;
        b.graph.Node parent = hierarchy.getParent(node);
        return parent != null && isReachable(graph, parent);
    }

    private boolean hasReachableEdge(GraphView graph, b.graph.Edge edge) {
        // The endpoint checks reuse isReachable, so in recursive mode an edge also passes when an
        // ancestor of its source or target is flagged.
        return graph.isEdgeFlagged(edge)
                || hasFlaggedEdge(graph, edge)
                || isReachable(graph, edge.source())
                || isReachable(graph, edge.target());
    }

    private boolean hasActiveLink(GraphView graph, b.graph.Node node) {
        NodeView view = graph.getNodeView(node);
        if (view.linkCount() > 0) {
            for (Iterator links = view.links(); links.hasNext();) {
                Link link = (Link) links.next();
                if (link.isActive()) return true;
            }
        }
        return false;
    }

    private boolean hasFlaggedNode(GraphView graph, b.graph.Node node) {
        NodeView view = graph.getNodeView(node);
        // Stops at the first flagged item; a view with no items yields false.
        for (int i = 0; i < view.itemCount(); i++) {
            if (view.getItem(i).isFlagged()) return true;
        }
        return false;
    }

    private boolean hasFlaggedEdge(GraphView graph, b.graph.Edge edge) {
        EdgeView view = graph.getEdgeView(edge);
        for (int i = 0; i < view.itemCount(); i++) {
            if (view.getItem(i).isFlagged()) return true;
        }
        return false;
    }

    /**
     * Static entry point through which code outside this class can reach the private matches.
     */
    static boolean matchesWith(RecursiveIterables iterables, Object hitObject, GraphView graph) {
        return iterables.matches(hitObject, graph);
    }
}
