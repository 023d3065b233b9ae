/*
 * Holds a fixed directed link from a source node to a target node; Graph.createEdge also registers
 * it in both nodes' edge lists.
 */
package app.graph;

public class Edge {
    private final Node source;
    private final Node target;

    Edge( Node source, Node target ) {
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }
}
