/*
 * Pairs a limiter with a map of intervals by key; intervalOf falls back to one shared zero-width
 * interval [0, 0] for unknown keys.
 */
package app.solver;

import java.util.Map;

class Evaluator {
    private static final Interval NONE = new Interval( 0, 0 );

    private final Limiter limiter;
    private final Map intervals;

    Evaluator( Limiter limiter, Map intervals ) {
        this.limiter = limiter;
        this.intervals = intervals;
    }

    Limiter getLimiter() {
        return limiter;
    }

    Interval intervalOf( Object key ) {
        Interval interval = (Interval) intervals.get( key );
        return interval != null ? interval : NONE;
    }
}
