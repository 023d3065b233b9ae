/*
 * A range of doubles; nearest clamps 0 into it, so [2, 5] gives 2 and [-3, 4] gives 0.
 */
package app.solver;

record Interval( double lower, double upper ) {

    double clamp( double value ) {
        return Math.min( Math.max( value, lower ), upper );
    }

    double nearest() {
        return clamp( 0 );
    }

    double overlap( Interval other ) {
        return Math.max( 0, Math.max( lower, other.lower ) - Math.min( upper, other.upper ) );
    }
}
