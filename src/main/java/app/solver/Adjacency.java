/*
 * Splits a solver node's neighbour variables by order: inbound keeps those placed before a
 * position, and outbound keeps those at or after it. The mapping between position and variable is
 * the identity here, and ShiftedAdjacency overrides it.
 */
package app.solver;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeMap;
import java.util.ArrayList;
import java.util.List;

class Adjacency {
    private final Solver solver;

    Adjacency( Solver solver ) {
        this.solver = solver;
    }

    int variableOf( int position ) {
        return position;
    }

    int positionOf( int variable ) {
        return variable;
    }

    List inbound( int position ) {
        return linked( position, true );
    }

    List outbound( int position ) {
        return linked( position, false );
    }

    private List linked( int position, boolean before ) {
        // Neighbours missing from the solver's index map read as variable 0.
        Node node = Solver.getNodes( solver )[variableOf( position )];
        NodeMap index = Solver.getIndex( solver );
        List result = new ArrayList();
        for ( EdgeCursor cursor = node.inEdges(); cursor.ok(); cursor.next() ) {
            add( result, index.getInt( ( (Edge) cursor.current() ).source() ), position, before );
        }
        for ( EdgeCursor cursor = node.outEdges(); cursor.ok(); cursor.next() ) {
            add( result, index.getInt( ( (Edge) cursor.current() ).target() ), position, before );
        }
        return result;
    }

    private void add( List result, int variable, int position, boolean before ) {
        // This reads as (positionOf(variable) < position) == before. At position 2, neighbour 0 is
        // inbound while neighbours 2 and 5 are outbound; parallel edges add the same neighbour
        // twice.
        if ( positionOf( variable ) < position == before ) {
            result.add( variable );
        }
    }
}
