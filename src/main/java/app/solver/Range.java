/*
 * Holds four fixed ints. advance needs a non-negative lowStart other than index when highEnd is
 * below 0; otherwise it needs lowEnd below highEnd.
 */
package app.solver;

class Range {
    final int index;
    final int lowStart;
    final int lowEnd;
    final int highEnd;

    Range( int index, int lowStart, int lowEnd, int highEnd ) {
        this.index = index;
        this.lowStart = lowStart;
        this.lowEnd = lowEnd;
        this.highEnd = highEnd;
    }

    boolean advance() {
        return highEnd < 0 ? lowStart >= 0 && lowStart != index : lowEnd < highEnd;
    }
}
