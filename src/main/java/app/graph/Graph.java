/*
 * Creates nodes, edges and per-node int maps, and stores data providers by key. createEdge adds
 * each new edge to the source's out-list and the target's in-list, so cursors see it at once.
 */
package app.graph;

import java.util.HashMap;
import java.util.Map;

public class Graph {
    private final Map dataProviders = new HashMap();

    public NodeMap createNodeMap() {
        return new NodeMap();
    }

    public void addDataProvider( Object key, Object provider ) {
        dataProviders.put( key, provider );
    }

    public Node createNode() {
        return new Node();
    }

    public Edge createEdge( Node source, Node target ) {
        Edge edge = new Edge( source, target );
        source.outEdges.add( edge );
        target.inEdges.add( edge );
        return edge;
    }
}
