/*
 * Maps nodes to int values in a hash map; a node never set reads as 0, so a stored 0 and a missing
 * entry look the same.
 */
package app.graph;

import java.util.HashMap;
import java.util.Map;

public class NodeMap {
    private final Map values = new HashMap();

    NodeMap() {
    }

    public void setInt( Node node, int value ) {
        values.put( node, value );
    }

    public int getInt( Node node ) {
        Integer value = (Integer) values.get( node );
        return value != null ? value : 0;
    }
}
