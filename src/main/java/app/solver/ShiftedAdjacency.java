/*
 * Reads positions as if variable from were moved to position to, shifting the variables in between
 * by one place.
 */
package app.solver;

class ShiftedAdjacency extends Adjacency {
    private final int from;
    private final int to;

    ShiftedAdjacency( Solver solver, int from, int to ) {
        super( solver );
        this.from = from;
        this.to = to;
    }

    int variableOf( int position ) {
        // With from 1 and to 3, positions 0 to 4 hold variables 0, 2, 3, 1, 4; with from 3 and to
        // 1 they hold 0, 3, 1, 2, 4. positionOf inverts this mapping.
        if ( position == to ) {
            return from;
        }
        if ( from < to && position >= from && position < to ) {
            return position + 1;
        }
        if ( from > to && position > to && position <= from ) {
            return position - 1;
        }
        return position;
    }

    int positionOf( int variable ) {
        if ( variable == from ) {
            return to;
        }
        if ( from < to && variable > from && variable <= to ) {
            return variable - 1;
        }
        if ( from > to && variable >= to && variable < from ) {
            return variable + 1;
        }
        return variable;
    }
}
