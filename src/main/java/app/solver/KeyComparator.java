/*
 * Orders variable indices, boxed as Integer, by their key value, and breaks ties by the narrower
 * bounds of that variable in the solver's model.
 */
package app.solver;

import java.util.Comparator;

class KeyComparator implements Comparator {
    private final Solver solver;
    private final double[] keys;

    KeyComparator( Solver solver, double[] keys ) {
        this.solver = solver;
        this.keys = keys;
    }

    public int compare( Object a, Object b ) {
        int i = (Integer) a;
        int j = (Integer) b;
        int result = Double.compare( keys[i], keys[j] );
        // For example, if keys[3] and keys[7] are both 1.0 with widths 2 and 5, index 3 sorts
        // first.
        return result != 0 ? result : Double.compare( width( i ), width( j ) );
    }

    private double width( int index ) {
        Interval bounds = Solver.getModel( solver ).getVariable( index ).getBounds();
        return bounds.upper() - bounds.lower();
    }
}
