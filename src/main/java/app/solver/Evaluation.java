/*
 * An immutable result whose flags byte holds the bits that the is-methods test. getCount counts
 * the set bits among 2, 4, 8 and 0x10, so flags 0x16 gives 3.
 */
package app.solver;

record Evaluation( double value, byte flags, boolean fractional ) {

    boolean isPinned() {
        return ( flags & 1 ) != 0;
    }

    boolean isBounded() {
        return ( flags & 2 ) != 0;
    }

    boolean isFeasible() {
        return ( flags & 4 ) != 0;
    }

    boolean isAtLimit() {
        return ( flags & 0x10 ) != 0;
    }

    boolean isUpperBound() {
        return ( flags & 0x20 ) != 0;
    }

    boolean isLowerBound() {
        return fractional;
    }

    boolean isFractional() {
        return fractional;
    }

    int getCount() {
        return Integer.bitCount( flags & 0x1E );
    }
}
