/*
 * Routes each data query by the runtime type of the holder: nodes go to the node accessor and
 * edges to the edge accessor. Every getter follows the same three-way choice. Holders of any other
 * type get a neutral default instead of reaching either accessor.
 */
package app.layout;

import b.graph.DataAccessor;

/**
 * Simple accessor implementation that dispatches to a given node and edge accessor.
 */
final class DispatchingAccessor implements DataAccessor {
    private b.graph.NodeDataAccessor nodeAccessor;
    private b.graph.EdgeDataAccessor edgeAccessor;

    DispatchingAccessor(b.graph.NodeDataAccessor nodeAccessor, b.graph.EdgeDataAccessor edgeAccessor) {
        this.nodeAccessor = nodeAccessor;
        this.edgeAccessor = edgeAccessor;
    }

    /**
     * instanceof is false for null, so a null holder returns null here, false from getBool, 0.0
     * from getDouble and 0 from getInt.
     */
    public Object get(Object dataHolder){
        if(dataHolder instanceof b.graph.Node){
            return nodeAccessor.get(dataHolder);
        } else if (dataHolder instanceof b.graph.Edge){
            return edgeAccessor.get(dataHolder);
        } else
            return null;
    }

    public boolean getBool(Object dataHolder){
        if(dataHolder instanceof b.graph.Node){
            return nodeAccessor.getBool(dataHolder);
        } else if (dataHolder instanceof b.graph.Edge){
            return edgeAccessor.getBool(dataHolder);
        } else
            return false;
    }

    public double getDouble(Object dataHolder){
        if(dataHolder instanceof b.graph.Node){
            return nodeAccessor.getDouble(dataHolder);
        } else if (dataHolder instanceof b.graph.Edge){
            return edgeAccessor.getDouble(dataHolder);
        } else
            return 0.0d;
    }

    public int getInt(Object dataHolder){
        if(dataHolder instanceof b.graph.Node){
            return nodeAccessor.getInt(dataHolder);
        } else if (dataHolder instanceof b.graph.Edge){
            return edgeAccessor.getInt(dataHolder);
        } else
            return 0;
    }
}
