/*
 * Ranks candidate results by count and then by validity, and checks that every evaluation carries
 * the flag bits its mode requires.
 */
package app.solver;

import java.util.ArrayList;

class Solution {
    private static final int[] REQUIRED = { 2, 2 | 4, 2 | 4 | 8 | 0x10, 2 | 4 | 8 };

    final Evaluation[] evaluations;
    final ArrayList ranges;
    private final int mode;
    private final int count;
    private final boolean valid;

    Solution( Evaluation[] evaluations, int mode, int count, boolean valid, ArrayList ranges ) {
        this.evaluations = evaluations;
        this.mode = mode;
        this.count = count;
        this.valid = valid;
        this.ranges = ranges;
    }

    boolean isImprovable() {
        return !ranges.isEmpty();
    }

    boolean isComplete() {
        for ( Evaluation eval : evaluations ) {
            // REQUIRED[mode] is the mask, so mode 1 needs bits 2 and 4. A pinned evaluation drops
            // bit 0x10, so in mode 2 it needs only 2, 4 and 8.
            int required = eval.isPinned() ? REQUIRED[mode] & ~0x10 : REQUIRED[mode];
            if ( ( eval.flags() & required ) != required ) {
                return false;
            }
        }
        return true;
    }

    boolean isBetterThan( Solution other ) {
        return count > other.count || count == other.count && valid && !other.valid;
    }
}
