package app.solver;

class Range {
    final int high;
    final int start;
    final int end;
    final int low;

    Range( int index, int lowStart, int lowEnd, int highEnd ) {
        high = index;
        start = lowStart;
        end = lowEnd;
        low = highEnd;
    }

    boolean advance() {
        return low < 0 ? start >= 0 && start != high : end < low;
    }
}
