/*
 * Snaps values onto the grid origin + k * step within a range. When closed is true the range ends
 * themselves count; otherwise a point must lie strictly inside. findLimit halves the grid up to
 * maxDivisor times until a point fits and returns that divisor, or -1 if none fits.
 */
package app.solver;

class Limiter {
    private final double origin;
    private final double step;

    Limiter( double origin, double step ) {
        this.origin = origin;
        this.step = step;
    }

    double adjust( double value, Interval range, boolean closed ) {
        return snap( value, range, closed, step );
    }

    boolean canAdjust( Interval range, boolean closed ) {
        return first( range, closed, step ) <= last( range, closed, step );
    }

    int findLimit( Interval range, boolean closed, int maxDivisor ) {
        for ( int divisor = 0; divisor <= maxDivisor; divisor++ ) {
            double grid = step / ( 1 << divisor );
            if ( first( range, closed, grid ) <= last( range, closed, grid ) ) {
                return divisor;
            }
        }
        return -1;
    }

    double adjustToLimit( double value, Interval range, boolean closed, int divisor ) {
        return snap( value, range, closed, step / ( 1 << divisor ) );
    }

    private double snap( double value, Interval range, boolean closed, double grid ) {
        double low = first( range, closed, grid );
        double high = last( range, closed, grid );
        // When no grid point lies in the range, as with open [10, 20] on step 10, it falls back to
        // clamping into the range.
        if ( low > high ) {
            return range.clamp( value );
        }
        // Rounds to the nearest grid point (rint, ties to even) and clamps it to the fitting
        // points: origin 0, step 10, range [3, 27] and value 14 give 10.
        return Math.min( Math.max( origin + Math.rint( ( value - origin ) / grid ) * grid, low ), high );
    }

    private double first( Interval range, boolean closed, double grid ) {
        double value = origin + Math.ceil( ( range.lower() - origin ) / grid ) * grid;
        return closed || value > range.lower() ? value : value + grid;
    }

    private double last( Interval range, boolean closed, double grid ) {
        double value = origin + Math.floor( ( range.upper() - origin ) / grid ) * grid;
        return closed || value < range.upper() ? value : value - grid;
    }
}
