/*
 * Holds a node's incoming and outgoing edge lists, which Graph.createEdge fills; each inEdges or
 * outEdges call returns a fresh cursor that starts at the first edge.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

public class Node {
    final List inEdges = new ArrayList();
    final List outEdges = new ArrayList();

    Node() {
    }

    public EdgeCursor inEdges() {
        return new EdgeCursor( inEdges );
    }

    public EdgeCursor outEdges() {
        return new EdgeCursor( outEdges );
    }
}
