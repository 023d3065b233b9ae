/*
 * Computes positions for an ordered list of model variables. Each variable is placed at or after
 * the one before it and inside its bounds, and is kept apart by a spacing from earlier variables
 * whose domains lie close. solve builds a graph linking such close variables, then runs
 * buildSolution under up to four settings tried in turn, each calling evaluate for every position
 * in order. improve reorders the model's variable list by trial moves taken from the ranges
 * findInterval reports, and keeps only moves that give a better Solution. tighten solves once,
 * finds each variable's span between its earliest and latest allowed value, and fixes variables
 * one at a time from a priority queue, shrinking the spans of the rest after each; adjustPositions
 * is a separate static pass.
 */
package app.solver;

import app.base.Progress;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Assigns values to the variables of a {@link Model}.
 * <p>
 * Variables are placed one after another within their bounds. The order of
 * the variables is then improved by moving single variables, and finally the
 * free space left around each variable is distributed.
 */

class Solver {

    /**
     * Backs getFractional and setFractional; starts true and is read only by computeStep, where it
     * adds half-steps at the open ends of a run.
     */
    private boolean fractional = true;

    private final Model model;
    /**
     * Cached from the model at construction and passed unchanged to every Limiter call.
     */
    private final boolean closed;
    /**
     * Taken from the context's evaluator and may be null; each use below either checks for null or
     * runs only for an evaluation that is at its limit.
     */
    private final Limiter limiter;

    /**
     * Slack for comparisons against bounds: a value this close to a bound counts as on it.
     */
    private static final double EPSILON = 1e-6;
    /**
     * Spacing between linked variables when no per-variable tolerance applies; also the
     * domain-overlap threshold below which initTableau links two variables.
     */
    private static final double DEFAULT_SPACING = 2.5;

    /**
     * Rebuilt by initTableau on every solve: one node per variable index, an "index" map from node
     * to index, and the node array indexed by variable.
     */
    private Graph tableau;
    private NodeMap nodeIndex;
    private Node[] nodes;

    private Context context;
    /**
     * Per-variable tolerances, refreshed on every solve and used as spacing whenever an evaluation
     * runs with unbind set.
     */
    private double[] tolerances;
    /**
     * Adjacency for the current order, created with this solver before any tableau exists;
     * findInterval passes ShiftedAdjacency instances instead to test moved orders.
     */
    private final Adjacency adj;
    private final Progress progress;

    /**
     * Constructor.
     *
     * @param model   the {@link Model} to solve for
     * @param context the {@link Context} to use
     */

    Solver( Model model, Context context ) {

        this.model = model;
        this.context = context;

        closed = model.isClosed();

        limiter = context.getEvaluator().getLimiter();
        adj = new Adjacency( this );

        progress = Progress.of( context.getTimeLimit() );

    }

    /**
     * {@code true} if half a step of padding is added at the open ends of a
     * run of free variables when {@link #tighten()} distributes free space.
     *
     * @see #setFractional
     */

    public boolean getFractional() {
        return fractional;
    }

    /**
     * Sets whether or not fractional spacing is enabled.
     *
     * @param fractional  {@code true} to enable fractional spacing; {@code false}
     *                    to disable it
     *
     * @see #getFractional
     * @see #tighten
     */

    public void setFractional( boolean fractional ) {
        this.fractional = fractional;
    }

    /**
     * Improves the order of the model's variables.
     * <p>
     * Each range of the current solution suggests moving one variable to
     * another position. A move is kept when it gives a better solution and
     * undone otherwise. This is repeated until no move helps or the run is
     * cancelled.
     *
     * @return the solution
     */

    public Solution improve() {

        // Moves below edit this list in place; each is undone unless the re-solved order is
        // better, so the list ends in the best order found.
        final List variables = model.getVariables();

        Solution soln;
        ArrayList ranges;
        Range range;
        boolean swapped = true;
        // A separate Progress from the field; the outer loop stops once it reports done.
        Progress deadline = Progress.of( context
                .getTimeLimit() );

        soln = solve( false );

        // Each pass tries moves until one helps; a pass with no successful move ends the loop.
        while ( soln.isImprovable() && swapped && !deadline.isDone() ) {

            swapped = false;
            ranges = soln.ranges;
            // Ranges are tried in list order, and i always points to the next one to fetch.
            range = (Range) ranges.get( 0 );
            int i = 1;

            // skip ranges that cannot advance
            while ( range != null && !range.advance() ) {
                range = i < ranges.size() ? (Range) ranges.get( i++ ) : null;
            }

            while ( range != null ) {

                int start = 0;
                int end = 0;

                // A negative highEnd picks the move from index to lowStart; otherwise a range whose
                // lowEnd lies before highEnd moves lowEnd to highEnd. Other ranges leave start and
                // end at 0, so the move keeps the order.
                if ( range.highEnd < 0 ) {
                    start = range.index;
                    end = range.lowStart;
                } else if ( range.lowEnd < range.highEnd ) {
                    start = range.lowEnd;
                    end = range.highEnd;
                }

                // The reverse call further down restores the exact earlier order, e.g. start 4 and
                // end 1 move item 4 into slot 1 and then back into slot 4.
                variables.add( end, variables.remove( start ) );

                Solution subsoln = solve( false );

                // The first improving move ends this pass; the outer loop then works from the
                // ranges of the new solution.
                if ( subsoln.isBetterThan( soln ) ) {
                    soln = subsoln;
                    swapped = true;
                    break;
                }

                variables.add( start, variables.remove( end ) );

                range = i < ranges.size() ? (Range) ranges.get( i++ ) : null;

                while ( range != null && !range.advance() ) {
                    range = i < ranges.size() ? (Range) ranges.get( i++ ) : null;
                }

            }

        }

        return soln;

    }

    /**
     * Tries buildSolution with no flags, then with lower, then with lower and unbind, then with
     * those and the limiter. The first stage wins at once if it reports any range; each later
     * stage runs only if the one before is incomplete. With strict set, a complete stage yields
     * the stage before it instead, e.g. if the second stage is complete, non-strict returns it
     * while strict returns the first.
     */
    private Solution solve( boolean strict ) {

        // Graph and tolerances are rebuilt here each time, so a reordered variable list between
        // calls is picked up.
        initTableau();
        initTolerances();

        Solution soln = buildSolution( null, false, false );
        Solution soln2;

        if ( soln.ranges.size() != 0 ) {
            return soln;
        }

        soln2 = buildSolution( null, false, true );

        if ( soln2.isComplete() ) {
            return strict ? soln : soln2;
        }

        soln = buildSolution( null, true, true );

        if ( limiter == null || soln.isComplete() ) {
            return strict && soln.isComplete() ? soln2 : soln;
        }

        soln2 = buildSolution( limiter, true, true );

        return strict && soln2.isComplete() ? soln : soln2;

    }

    /**
     * Places variables in position order; each evaluate sees only the values already chosen for
     * lower positions in soln. Counts are summed over all positions, one feasible evaluation marks
     * the whole solution valid, and each acceptable evaluation adds a Range from findInterval. The
     * mode passed to Solution is 0 without lower, 1 with lower but no unbind, 2 with unbind and a
     * limiter, and 3 with unbind and no limiter.
     */
    private Solution buildSolution( Limiter limiter, boolean unbind, boolean lower ) {

        Evaluation[] evals = new Evaluation[model.getVariableCount()];
        Evaluation eval;
        int count = 0;
        boolean valid = false;
        ArrayList ranges = new ArrayList();
        double[] soln = new double[model.getVariableCount()];
        boolean[] frac = new boolean[model.getVariableCount()];

        for ( int i = 0; i < model.getVariableCount(); i++ ) {

            progress.isDone();

            eval = evaluate( i, soln, limiter, unbind, lower, adj );
            soln[i] = eval.value();
            frac[i] = eval.isFractional();
            evals[i] = eval;
            count = count + eval.getCount();

            if ( eval.isFeasible() ) {
                valid = true;
            }

            if ( isAcceptable( eval, limiter, unbind, lower ) ) {
                ranges.add( findInterval( i, soln, frac, limiter, unbind, lower, eval.getCount() ) );
            }

        }

        return new Solution( evals, !lower ? 0
                : !unbind ? 1 : limiter != null ? 2 : 3, count, valid, ranges );

    }

    /**
     * Feasible always earns a Range and at-limit never does; a bounded evaluation does only with a
     * limiter and when not pinned; lower- and upper-bound hits count only when unbind or lower,
     * respectively, is set. The order of the tests decides overlapping cases.
     */
    private boolean isAcceptable( Evaluation eval, Limiter limiter, boolean unbind, boolean lower ) {

        if ( eval.isFeasible() ) {
            return true;
        }

        if ( eval.isAtLimit() ) {
            return false;
        }

        if ( eval.isBounded() && ( limiter == null || eval.isPinned() ) ) {
            return false;
        }

        if ( eval.isLowerBound() && !unbind ) {
            return false;
        }

        if ( eval.isUpperBound() && !lower ) {
            return false;
        }

        return true;

    }

    /**
     * Builds the Range for the variable at index from scans over earlier positions. lowBound is
     * the highest position from first down to 1 whose evaluation under a shift between index and
     * it gives a count above count; lowEnd is that position or, if that evaluation is not
     * fractional, the nearest earlier fractional one. lowStart is the first position from lowEnd
     * whose shifted total through index exceeds the unshifted one; highEnd is the first position
     * after lowEnd where shifting lowEnd there beats the baseline. Either is -1 when none
     * qualifies.
     */
    private Range findInterval( int index, double[] soln, boolean[] frac, Limiter limiter, boolean unbind, boolean lower, int count ) {

        int first = index;
        int lowBound;
        int lowStart;
        int lowEnd = 0;
        int highEnd;
        int base;

        Interval interval = model.getVariable( index ).getBounds();

        // first earlier variable that already reaches the upper bound
        for ( int i = 0; i < index; i++ ) {
            if ( soln[i] >= interval.upper() ) {
                first = i;
                break;
            }
        }

        // When no position qualifies the loop ends at 0 with lowEnd still 0, so the later scans
        // start from position 0.
        for ( lowBound = first; lowBound >= 1; lowBound-- ) {
            Evaluation eval = evaluate( lowBound, soln, limiter, unbind, lower, new ShiftedAdjacency( this, index, lowBound ) );
            if ( eval.getCount() <= count ) {
                continue;
            }
            lowEnd = lowBound;
            if ( !eval.isFractional() ) {
                // Stops at the nearest fractional position; if there is none, lowEnd ends at 0.
                for ( int i = lowBound - 1; i >= 0; i-- ) {
                    lowEnd = i;
                    if ( frac[i] ) {
                        break;
                    }
                }
            }
            break;
        }

        for ( lowStart = lowEnd; lowStart <= lowBound; lowStart++ ) {
            progress.isDone();
            int moved = sumCounts( soln, lowStart, index, limiter, unbind,
                    lower, new ShiftedAdjacency( this, index, lowStart ) );
            int kept = sumCounts( soln, lowStart, index, limiter, unbind,
                    lower, this.adj );
            if ( moved > kept ) {
                break;
            }
        }

        if ( lowStart > lowBound ) {
            lowStart = -1;
        }

        // Baseline total for positions lowEnd through index in the current order.
        base = sumCounts( soln, lowEnd, index, limiter,
                unbind, lower, this.adj );

        for ( highEnd = lowEnd + 1; highEnd <= index; highEnd++ ) {
            int moved = sumCounts( soln, lowEnd, index, limiter, unbind, lower, new ShiftedAdjacency( this, lowEnd, highEnd ) );
            if ( moved > base ) {
                break;
            }
        }

        if ( highEnd > index ) {
            highEnd = -1;
        }

        return new Range( index, lowStart, lowEnd, highEnd );

    }

    /**
     * Re-evaluates positions start through end under the given adjacency, copying earlier values
     * from soln and feeding each new value to the next position, and returns the summed counts.
     * Work happens on a fresh array, so soln is never changed.
     */
    private int sumCounts( double[] soln, int start, int end, Limiter limiter, boolean unbind, boolean lower, Adjacency adj ) {

        int count = 0;
        double[] subsoln = new double[soln.length];
        Evaluation eval;

        for ( int i = 0; i < start; i++ ) {
            subsoln[i] = soln[i];
        }

        for ( int i = start; i <= end; i++ ) {
            eval = evaluate( i, subsoln, limiter, unbind, lower, adj );
            subsoln[i] = eval.value();
            count = count + eval.getCount();
        }

        return count;

    }

    /**
     * Chooses a value for the variable at position index, starting from minValue, the previous
     * position's value, and raising it in stages: bounds, linked earlier variables plus default
     * spacing, linked ones plus per-link spacing, then the limiter. Each stage returns early,
     * keeping the previous stage's value, when its own result would pass the upper bound, and its
     * flag bit (2, 4, 8, 0x10) is added only once it fits; bit 1 marks a fixed variable and 0x20 a
     * previous value already past the bound. The last argument is true when the lower bound lies
     * above the otherwise chosen value.
     */
    private Evaluation evaluate( int index, double[] soln, Limiter limiter, boolean unbind, boolean lower, Adjacency adj ) {

        // Positions and variable indices can differ: the adjacency maps one to the other, and
        // bounds and tolerances are read by variable.
        final int varIndex = adj.variableOf( index );
        final Variable var = model.getVariable( varIndex );

        final boolean locked = isFixed( var );
        final int lockedFlag = locked ? 1 : 0;
        // Own spacing: the variable's tolerance when unbind is set, DEFAULT_SPACING when only
        // lower is set, otherwise 0.
        final double tolerance = unbind ? tolerances[varIndex] : lower ? DEFAULT_SPACING : 0;
        final double lowerBound = var.getBounds().lower();
        final double upperBound = var.getBounds().upper();
        final double minValue = index > 0 ? soln[index - 1] : -Double.MAX_VALUE;
        double value;
        byte flags;

        // Previous position already past the upper bound: a fixed variable within EPSILON of it
        // snaps to the bound, anything else simply follows minValue.
        if ( minValue > upperBound ) {
            if ( locked && minValue < upperBound + EPSILON ) {
                return new Evaluation( upperBound, (byte) ( lockedFlag | 2 ), false );
            }
            return new Evaluation( minValue, (byte) ( lockedFlag | 0x20 ), false );
        }

        flags = (byte) ( lockedFlag | 2 );

        // Without lower the result is just the larger of minValue and the lower bound.
        if ( !lower ) {
            if ( lowerBound > minValue ) {
                return new Evaluation( lowerBound, flags, true );
            } else {
                return new Evaluation( minValue, flags, false );
            }
        }

        value = Math.max( minValue, lowerBound );

        double feasible = -Double.MAX_VALUE;
        double chosen = -Double.MAX_VALUE;
        double firstFeasible;
        double lb;
        double ub;
        double earliest;
        double from;
        double dist;
        boolean below;

        // feasible tracks the highest linked earlier value and chosen that value plus the larger
        // of the two spacings; with no links both stay at -Double.MAX_VALUE and minValue decides.
        for ( Integer i : (List<Integer>) adj.inbound( index ) ) {

            from = soln[adj.positionOf( i )];

            if ( from > feasible ) {
                feasible = from;
            }

            dist = from + Math.max( unbind ? tolerances[i] : lower ? DEFAULT_SPACING : 0, tolerance );
            if ( dist > chosen ) {
                chosen = dist;
            }

        }

        // Example: minValue 3, one linked variable at 4, lower set and unbind clear: feasible 4,
        // chosen 6.5, firstFeasible 6.5, and with bounds 1 to 10 the result is 6.5.
        firstFeasible = Math.max( minValue, feasible + DEFAULT_SPACING );

        if ( firstFeasible > upperBound ) {
            return new Evaluation( value, flags, false );
        }

        flags = (byte) ( flags | 4 );

        if ( !unbind ) {
            if ( lowerBound > firstFeasible ) {
                return new Evaluation( lowerBound, flags, true );
            } else {
                return new Evaluation( firstFeasible, flags, false );
            }
        }

        // Carried forward as the answer if the per-link spacing cannot fit under the upper bound.
        lb = Math.max( firstFeasible, value );

        earliest = Math.max( minValue, chosen );
        below = lowerBound > earliest;

        if ( earliest > upperBound ) {
            return new Evaluation( lb, flags, false );
        }

        flags = (byte) ( flags | 8 );

        // The limiter may only raise the value: it adjusts within [ub, Double.MAX_VALUE], and a
        // result past the upper bound falls back to ub without the 0x10 bit.
        if ( limiter != null && !locked ) {

            ub = Math.max( earliest, lb );

            double adjusted = limiter.adjust( ub, new Interval( ub, Double.MAX_VALUE ), closed );

            if ( adjusted > upperBound ) {
                return new Evaluation( ub, flags, below );
            }

            return new Evaluation( adjusted, (byte) ( flags | 0x10 ), below );

        }

        if ( below ) {
            return new Evaluation( lowerBound, flags, true );
        }

        return new Evaluation( earliest, flags, false );

    }

    /**
     * Builds a directed graph with an edge from j to i, j < i, whenever the domains of variables j
     * and i overlap by less than DEFAULT_SPACING and at least one of them is not locked. Edges
     * always run from a lower to a higher index, which computeStep relies on when it ranks
     * variables in index order.
     */
    private void initTableau() {

        tableau = new Graph();
        nodeIndex = tableau.createNodeMap();
        // Registered under "index" so code holding the graph can map a node back to its variable
        // index.
        tableau.addDataProvider( "index", nodeIndex );

        nodes = new Node[model.getVariableCount()];

        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            Node node = tableau.createNode();
            nodes[i] = node;
            nodeIndex.setInt( node, i );
        }

        Interval domain;
        Variable var;
        Node to;

        Interval[] domains = new Interval[model.getVariableCount()];

        // link each variable to the earlier ones whose domains lie closer than the spacing
        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            var = model.getVariable( i );
            domain = var.getDomain();
            domains[i] = domain;
            to = nodes[i];
            for ( int j = 0; j < i; j++ ) {
                if ( domain.overlap( domains[j] ) < DEFAULT_SPACING
                        && ( !var.isLocked() || !model.getVariable( j ).isLocked() ) ) {
                    tableau.createEdge( nodes[j], to );
                }
            }
        }
    }

    /**
     * Solves the model and gives each variable its final value within the
     * free space left between its neighbours.
     *
     * @see #getFractional()
     * @see #setFractional(boolean)
     */

    public void tighten() {

        Solution soln = solve( true );
        double[] prev;
        double[] next;
        double[] lengths;
        double gap;
        double pos;
        Variable var;
        Interval bounds;
        QueueEntry[] handles;
        QueueEntry handle;
        IndexedHeap heap;
        int index;
        int i;

        progress.isDone();

        // prev holds each variable's solved value and next the latest value propagateDown allows,
        // so next minus prev is the room each variable has.
        prev = valuesOf( soln );
        next = computeUpperBounds( soln );
        lengths = new double[model.getVariableCount()];

        for ( i = 0; i < model.getVariableCount(); i++ ) {
            gap = ( next[i] - prev[i] );
            // Negative room smaller than EPSILON is treated as rounding and collapses to zero;
            // larger negative room resets the span to the variable's full bounds.
            if ( gap < 0 ) {
                if ( -gap < EPSILON ) {
                    next[i] = prev[i];
                    gap = 0;
                } else {
                    Interval interval = model.getVariable( i ).getBounds();
                    prev[i] = interval.lower();
                    next[i] = interval.upper();
                    gap = next[i] - prev[i];
                }
            }
            lengths[i] = Math.max( 0, gap );
        }

        progress.isDone();

        handles = new QueueEntry[model.getVariableCount()];

        // Keys come from lengths, which is edited in place and re-keyed with update whenever a
        // span shrinks.
        heap = createQueue( lengths, handles );

        while ( !heap.isEmpty() ) {

            handle = heap.poll();
            heap.remove( handle );

            index = (Integer) handle.getKey();
            handles[index] = null;

            // Position within the run of neighbours, then pulled inside the limits; if still
            // outside the bounds by more than EPSILON it becomes bounds.nearest().
            pos = computeStep( index, prev, next, lengths );

            var = model.getVariable( index );

            pos = clampValue( index, pos, prev, next, soln );

            bounds = var.getBounds();

            if ( bounds.lower() > pos + EPSILON || bounds.upper() + EPSILON < pos ) {
                pos = bounds.nearest();
            }

            // The placed variable's span collapses to its value, so its length 0 stops the runs
            // computeStep builds for the variables still queued.
            model.setValue( var, pos );
            next[index] = pos;
            prev[index] = pos;
            lengths[index] = 0;

            // Recomputes latest values for lower positions on a copy, starting from the new value,
            // and only ever lowers next; e.g. a bounded variable placed at 8 with spacing 2 caps a
            // linked lower one at 6.
            double[] newNext = new double[model.getVariableCount()];

            i = 0;
            while ( i < model.getVariableCount() ) {
                newNext[i] = next[i];
                i++;
            }

            if ( index > 0 ) {
                propagateDown( newNext, index - 1, soln );
                i = 0;
                while ( i < index ) {
                    if ( newNext[i] < next[i] ) {
                        next[i] = newNext[i];
                        lengths[i] = next[i] - prev[i];
                        if ( handles[i] != null ) {
                            heap.update( handles[i], new Integer( i ) );
                        }
                    }
                    i++;
                }
            }

            // Mirror step for higher positions: raises prev only where the new value forces it,
            // and re-keys those queue entries.
            double[] newPrev = new double[model.getVariableCount()];

            i = 0;
            while ( i < model.getVariableCount() ) {
                newPrev[i] = prev[i];
                i++;
            }

            if ( index < model.getVariableCount() - 1 ) {
                propagateUp( newPrev, index + 1, soln );
                i = index + 1;
                while ( i < model.getVariableCount() ) {
                    if ( newPrev[i] > prev[i] ) {
                        prev[i] = newPrev[i];
                        lengths[i] = next[i] - prev[i];
                        if ( handles[i] != null ) {
                            heap.update( handles[i], new Integer( i ) );
                        }
                    }
                    i++;
                }

            }

        }

    }

    private void initTolerances() {
        tolerances = new double[model.getVariableCount()];
        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            tolerances[i] = model.getVariable( i ).getTolerance();
        }
    }

    /**
     * Locked or constant variables count as fixed; neither evaluate's limiter stage nor
     * adjustPositions' limiter step moves them.
     */
    private static boolean isFixed( Variable var ) {
        return var.isLocked() || var.isConstant();
    }

    private double[] valuesOf( Solution soln ) {

        double[] results = new double[model.getVariableCount()];

        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            results[i] = soln.evaluations[i].value();
        }

        return results;

    }

    /**
     * Starts from the last position, whose only cap is its own upper bound, and works down so each
     * lower value is capped by those above it.
     */
    private double[] computeUpperBounds( Solution soln ) {

        double[] results = new double[model.getVariableCount()];

        propagateDown( results, results.length - 1, soln );

        return results;

    }

    /**
     * Fills subsoln from start down to 0 with the latest value each position may take: at most the
     * next position's value, its upper bound, and each bounded later linked value minus spacing.
     * Pinned evaluations take their upper bound directly, and at-limit ones are moved down by the
     * limiter. The entry above start must already be filled, since position start reads start + 1.
     */
    private void propagateDown( double[] subsoln, int start, Solution soln ) {

        double maxValue;
        Evaluation eval;
        double value;

        for ( int i = start; i >= 0; i-- ) {

            eval = soln.evaluations[i];

            if ( eval.isPinned() ) {
                subsoln[i] = model.getVariable( i ).getBounds().upper();
                continue;
            }

            maxValue = Double.MAX_VALUE;

            if ( i < model.getVariableCount() - 1 ) {
                maxValue = upperLimit( i, subsoln[i + 1], subsoln, soln );
            }

            value = Math.min( maxValue, model.getVariable( i ).getBounds().upper() );

            if ( eval.isAtLimit() ) {
                value = limiter.adjust( value, new Interval( -Double.MAX_VALUE, value ), closed );
            }

            subsoln[i] = value;

        }

    }

    /**
     * Mirror of propagateDown moving upwards from start: each value is at least the previous
     * position's value and its lower bound, plus link spacing when bounded; pinned ones take the
     * lower bound and at-limit ones are moved up by the limiter.
     */
    private void propagateUp( double[] subsoln, int start, Solution soln ) {

        double minValue;
        Evaluation eval;
        double value;

        for ( int i = start; i < model.getVariableCount(); i++ ) {

            eval = soln.evaluations[i];

            if ( eval.isPinned() ) {
                subsoln[i] = model.getVariable( i ).getBounds().lower();
                continue;
            }

            minValue = -Double.MAX_VALUE;

            if ( i > 0 ) {
                minValue = lowerLimit( i, subsoln[i - 1], subsoln, soln );
            }

            value = Math.max( minValue, model.getVariable( i ).getBounds().lower() );

            if ( eval.isAtLimit() ) {
                value = limiter.adjust( value, new Interval( value, Double.MAX_VALUE ), closed );
            }

            subsoln[i] = value;

        }

    }

    /**
     * Raises value to clear every linked earlier variable by the larger of the two tolerances, but
     * only when this variable's own evaluation is bounded; e.g. value 3, a link at 5 and
     * tolerances 1 and 2 give 7.
     */
    private double lowerLimit( int index, double value, double[] subsoln, Solution soln ) {

        double tolerance;
        double spacing;

        if ( !soln.evaluations[index].isBounded() ) {
            return value;
        }

        tolerance = tolerances[index];

        for ( Integer i : (List<Integer>) adj.inbound( index ) ) {
            spacing = Math.max( tolerance, tolerances[i] );
            value = Math.max( value, subsoln[i] + spacing );
        }

        return value;
    }

    /**
     * Lowers value to stay below every linked later variable by the larger of the two tolerances,
     * skipping links whose evaluation is not bounded; e.g. value 10, a bounded link at 9 and
     * tolerances 1 and 2 give 7.
     */
    private double upperLimit( int index, double value, double[] subsoln, Solution soln ) {

        double tolerance = tolerances[index];

        for ( Integer i : (List<Integer>) adj.outbound( index ) ) {
            if ( !soln.evaluations[i].isBounded() ) {
                continue;
            }
            value = Math.min( value, subsoln[i] - Math.max( tolerance, tolerances[i] ) );
        }

        return value;

    }

    /**
     * Inserts every index, so each handles entry starts non-null; tighten nulls an entry once its
     * variable is placed, which stops further updates to it.
     */
    private IndexedHeap createQueue( double[] initial, QueueEntry[] handles ) {
        IndexedHeap queue = new IndexedHeap( model.getVariableCount(), new KeyComparator( this, initial ) );
        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            handles[i] = queue.insert( new Integer( i ), model.getVariable( i ) );
        }
        return queue;
    }

    /**
     * Spreads variables evenly across a run of neighbours that still have room. The run extends
     * from index both ways through positions with more than EPSILON room and ends at the first
     * position without it, whose prev or next gives the run's start or end. ranks count link depth
     * within the run, so index lands at fraction ranks[index] / ranks[last] of the way from start
     * to end.
     */
    private double computeStep( int index, double[] prev, double[] next, double[] steps ) {

        double start = prev[index];
        double end = next[index];
        boolean startFixed;
        boolean endFixed;
        int first;
        int last;
        int i;
        int[] ranks;

        first = index;

        // extend the run downwards through variables that still have room
        for ( i = index - 1; i >= 0; i-- ) {
            start = prev[i];
            first = i;
            if ( !( steps[i] > EPSILON ) ) {
                break;
            }
        }

        // True when the downward walk never stopped, i.e. every lower position still has room, and
        // also when index is 0.
        startFixed = i == -1;

        last = index;

        for ( i = index + 1; i < model.getVariableCount(); i++ ) {
            end = next[i];
            last = i;
            if ( !( steps[i] > EPSILON ) ) {
                break;
            }
        }

        endFixed = i == model.getVariableCount();

        ranks = new int[model.getVariableCount()];

        // depth of each variable among the linked variables of the run
        for ( int k = first; k <= last; k++ ) {
            EdgeCursor cursor = nodes[k].inEdges();
            while ( cursor.ok() ) {
                int source = nodeIndex.getInt( ( (Edge) cursor.current() ).source() );
                if ( source >= first ) {
                    // Sources always have a lower index, so their rank is already final; links
                    // from before the run are ignored.
                    ranks[k] = Math.max( ranks[k], ranks[source] + 1 );
                }
                cursor.next();
            }
            if ( k > 0 ) {
                // Ranks never decrease along the run, so ranks[last] is the largest.
                ranks[k] = Math.max( ranks[k], ranks[k - 1] );
            }
        }

        double total = ranks[last];
        double offset = ranks[index];

        // Example: start 0, end 10, ranks[index] 1 and ranks[last] 2 give 5; with fractional set and
        // only startFixed, total 2.5 and offset 1.5 give 6.
        if ( fractional ) {
            total = total + ( startFixed ? 0.5 : 0 ) + ( endFixed ? 0.5 : 0 );
            offset = offset + ( startFixed ? 0.5 : 0 );
        }

        // No link depth at all and no half-steps: the midpoint.
        if ( total == 0 ) {
            return start + ( end - start ) / 2;
        }

        return start + ( end - start ) / total * offset;

    }

    /**
     * At-limit evaluations go straight to the limiter within [prev, next]. Others are clamped to
     * that span, then to the band lowerLimit and upperLimit leave, which is used only if
     * non-empty. With a limiter and an unpinned evaluation, findLimit is asked for a divisor over
     * that band, and a non-negative result snaps the value through adjustToLimit.
     */
    private double clampValue( int index, double value, double[] prev, double[] next, Solution soln ) {

        Evaluation eval = soln.evaluations[index];
        Interval range = new Interval( prev[index], next[index] );
        int divisor;
        double limitMax;
        double limitMin;

        if ( eval.isAtLimit() ) {
            return limiter.adjust( value, range, closed );
        }

        value = range.clamp( value );

        limitMin = lowerLimit( index, prev[index], prev, soln );
        limitMax = upperLimit( index, next[index], next, soln );

        if ( limitMax >= limitMin ) {
            range = new Interval( limitMin, limitMax );
            value = range.clamp( value );
        }

        if ( limiter == null || eval.isPinned() ) {
            return value;
        }

        divisor = limiter.findLimit( range, closed, 2 );

        if ( divisor >= 0 ) {
            return limiter.adjustToLimit( value, range, closed, divisor );
        }

        return value;

    }

    /**
     * Moves variables with direction {@code 1} towards their upper bound and
     * variables with direction {@code -1} towards their lower bound, as far as
     * their neighbours allow.
     *
     * @param model      the {@link Model} to solve for
     * @param context    the {@link Context} to use
     */

    public static void adjustPositions( Model model, Context context ) {

        boolean closed = model.isClosed();
        Evaluator evaluator = context.getEvaluator();
        Limiter limiter = evaluator.getLimiter();

        final int endLimit = model.getVariableCount();
        double limit;
        double constraint;
        double minLower;

        // Descending, so later variables have already been pushed when an earlier one reads their
        // values.
        for ( int i = endLimit - 1; i >= 0; i-- ) {

            Variable source = model.getVariable( i );
            if ( source.getDirection() != 1 ) {
                continue;
            }

            limit = source.getBounds().upper();
            constraint = maxWeight( source, context );

            // Only later variables whose domains overlap by less than the weight cap the push, each by
            // its value minus the larger weight; e.g. a target at 20 with weights 3 and 5 caps limit
            // at 15.
            for ( int j = i + 1; j < endLimit; j++ ) {
                Variable target = model.getVariable( j );
                double weight = Math.max( constraint, maxWeight( target, context ) );
                if ( source.getDomain().overlap( target.getDomain() ) < weight ) {
                    limit = Math.min( limit, model.getValue( target ) - weight );
                }
            }

            minLower = model.getValue( source );
            double value = limit;

            // A movable variable takes the limiter's value within [current, limit], or keeps its
            // current value when canAdjust says none fits.
            if ( limiter != null && !isFixed( source ) ) {
                if ( limiter.canAdjust( new Interval( minLower, limit ), closed ) ) {
                    value = limiter.adjust( limit, new Interval( minLower, limit ), closed );
                } else {
                    value = minLower;
                }
            }

            // Only upward moves are applied; a limit at or below the current value leaves the
            // variable unchanged.
            if ( value > minLower ) {
                model.setValue( source, value );
            }

        }

        // Ascending mirror for direction -1: earlier variables, already settled, whose domains
        // overlap by less than the weight raise the floor, and only downward moves are applied.
        for ( int i = 0; i < endLimit; i++ ) {

            Variable source = model.getVariable( i );

            if ( source.getDirection() != -1 ) {
                continue;
            }

            minLower = source.getBounds().lower();
            constraint = maxWeight( source, context );

            for ( int j = i - 1; j >= 0; j-- ) {
                Variable target = model.getVariable( j );
                double weight = Math.max( constraint, maxWeight( target, context ) );
                if ( source.getDomain().overlap( target.getDomain() ) < weight ) {
                    minLower = Math.max( minLower, model.getValue( target ) + weight );
                }
            }

            limit = model.getValue( source );
            double value = minLower;

            if ( limiter != null && !isFixed( source ) ) {
                if ( limiter.canAdjust( new Interval( minLower, limit ), closed ) ) {
                    value = limiter.adjust( minLower, new Interval( minLower, limit ), closed );
                } else {
                    value = limit;
                }
            }

            if ( value < limit ) {
                model.setValue( source, value );
            }

        }

    }

    /**
     * A keyed variable uses the upper end of its evaluator interval; otherwise the largest such
     * value reachable through its component, or 0 without one.
     */
    private static double maxWeight( Variable variable, Context context ) {
        Evaluator evaluator = context.getEvaluator();
        return variable.getKey() != null ? evaluator.intervalOf( variable.getKey() ).upper()
                : maxComponentWeight( variable.getComponent(), context );
    }

    /**
     * Depth-first walk with an explicit stack: keyed variables contribute the upper end of their
     * interval, and an unkeyed variable that belongs to another component pushes that component.
     * Returns 0 when nothing keyed is reached.
     */
    private static double maxComponentWeight( Component component, Context context ) {

        if ( component == null ) {
            return 0;
        }

        ArrayList stack;
        double weight;
        Evaluator evaluator;

        weight = 0;
        evaluator = context.getEvaluator();

        stack = new ArrayList();
        stack.add( component );

        while ( !stack.isEmpty() ) {
            Component current = (Component) stack.remove( stack.size() - 1 );
            Iterator iterator = current.getVariables().iterator();
            while ( iterator.hasNext() ) {
                Variable variable = (Variable) iterator.next();
                Object key = variable.getKey();
                if ( key != null ) {
                    weight = Math.max( weight, evaluator.intervalOf( variable.getKey() ).upper() );
                    continue;
                }
                if ( variable.getComponent() == null || variable.getComponent() == current ) {
                    continue;
                }
                stack.add( variable.getComponent() );
            }
        }

        return weight;

    }

    /**
     * Static accessors to the state initTableau builds; nodes and nodeIndex are null until the
     * first solve.
     */
    static Node[] getNodes(Solver solver) {
        return solver.nodes;
    }

    static NodeMap getIndex(Solver solver) {
        return solver.nodeIndex;
    }

    static Model getModel(Solver solver) {
        return solver.model;
    }

}
