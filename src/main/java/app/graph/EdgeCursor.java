/*
 * Walks an edge list by index: test ok, read current, then call next. It reads the node's live
 * list, not a copy.
 */
package app.graph;

import java.util.List;

public class EdgeCursor {
    private final List edges;
    private int index;

    EdgeCursor( List edges ) {
        this.edges = edges;
    }

    public boolean ok() {
        return index < edges.size();
    }

    public Object current() {
        return edges.get( index );
    }

    public void next() {
        index++;
    }
}
