/*
 * Exercises a Solver that places the values of a Model's Variables inside their bounds, in model
 * order and with a per-variable spacing, through tighten, improve and the static adjustPositions.
 * Each test builds a Model from Variables and wraps an Evaluator, an optional Limiter and an
 * interval map in a Context. It then runs one solver step and reads the placed values back by
 * index. Only resulting values or variable order are asserted.
 */
package app.solver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SolverTest {
    /**
     * One Interval instance passed to most Variables as their second argument; a test that needs a
     * different one builds a fresh Interval.
     */
    private static final Interval SHARED = new Interval( 0, 10 );

    private static Model model( Variable... variables ) {
        return new Model( List.of( variables ), true );
    }

    private static Solver solver( Model model, Limiter limiter, Map intervals ) {
        return new Solver( model, new Context( new Evaluator( limiter, intervals ), 0 ) );
    }

    /**
     * Looks a value up by model position, so after improve reorders the variables the same index
     * can name a different Variable.
     */
    private static double at( Model model, int i ) {
        return model.getValue( model.getVariable( i ) );
    }

    @Test
    void tightenKeepsBoundsOrderAndSpacing() {
        // The first three variables use spacing 5 and SHARED, while the fourth has its own second
        // interval 50..60. The spacing assertion below covers only the first three.
        Model model = model( new Variable( new Interval( 0, 100 ), SHARED, 5 ),
                new Variable( new Interval( 20, 100 ), SHARED, 5 ),
                new Variable( new Interval( 0, 30 ), SHARED, 5 ),
                new Variable( new Interval( 0, 100 ), new Interval( 50, 60 ), 5 ) );
        solver( model, null, new HashMap() ).tighten();
        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            Interval bounds = model.getVariable( i ).getBounds();
            // Every placed value must stay within its own bounds, for example the third within
            // 0..30. No value may be smaller than the one before it.
            assertTrue( at( model, i ) >= bounds.lower() && at( model, i ) <= bounds.upper(), "bounds of " + i );
            if ( i > 0 ) {
                assertTrue( at( model, i ) >= at( model, i - 1 ), "order of " + i );
            }
        }
        assertTrue( at( model, 1 ) - at( model, 0 ) >= 5 && at( model, 2 ) - at( model, 1 ) >= 5 );
    }

    @Test
    void improveMovesAVariableThatCannotFollowItsPredecessor() {
        // late can only sit in 50..60 and early in 0..10. With late listed first, early cannot
        // follow it with a larger value, so improve is expected to swap them.
        Variable late = new Variable( new Interval( 50, 60 ), SHARED, 2 );
        Variable early = new Variable( new Interval( 0, 10 ), SHARED, 2 );
        Model model = model( late, early );
        solver( model, null, new HashMap() ).improve();
        assertEquals( List.of( early, late ), model.getVariables() );
    }

    @Test
    void fractionalModeKeepsHalfStepsAtOpenEnds() {
        // The same two-variable model is run both ways. With fractional on, each open end keeps
        // half a step: the values are 25 and 75, a gap of 50 with 25 left at each end. With it
        // off, the values reach the ends 0 and 100.
        for ( boolean fractional : new boolean[] { true, false } ) {
            Model model = model( new Variable( new Interval( 0, 100 ), SHARED, 10 ),
                    new Variable( new Interval( 0, 100 ), SHARED, 10 ) );
            Solver solver = solver( model, null, new HashMap() );
            solver.setFractional( fractional );
            solver.tighten();
            assertEquals( fractional ? 25 : 0, at( model, 0 ), 1e-9 );
            assertEquals( fractional ? 75 : 100, at( model, 1 ), 1e-9 );
        }
    }

    @Test
    void limiterSnapsPlacedValuesToItsGrid() {
        Model model = model( new Variable( new Interval( 0, 100 ), SHARED, 3 ),
                new Variable( new Interval( 0, 100 ), SHARED, 3 ),
                new Variable( new Interval( 0, 100 ), SHARED, 3 ) );
        solver( model, new Limiter( 0, 10 ), new HashMap() ).tighten();
        for ( int i = 0; i < 3; i++ ) {
            // With Limiter(0, 10) every value must be a multiple of 10; the remainder is compared
            // with a 1e-9 tolerance.
            assertEquals( 0, at( model, i ) % 10, 1e-9, "off grid: " + at( model, i ) );
        }
    }

    @Test
    void adjustPositionsPushesTowardsTheUpperBoundUpToTheNextVariable() {
        // The variable has direction 1 and carries the key "a", which the evaluator below maps to
        // the interval 0..4.
        Variable pushed = new Variable( new Interval( 0, 100 ), SHARED, 0, 1, false, "a", null );
        Variable fixed = new Variable( new Interval( 50, 50 ), SHARED, 0 );
        Model model = model( pushed, fixed );
        model.setValue( pushed, 10 );
        model.setValue( fixed, 50 );
        Context context = new Context( new Evaluator( null, Map.of( "a", new Interval( 0, 4 ) ) ), 0 );
        // pushed starts at 10 and moves up toward the next variable at 50, stopping the interval's
        // upper end 4 below it: 50 - 4 = 46.
        Solver.adjustPositions( model, context );
        assertEquals( 46, model.getValue( pushed ), 1e-9 );

        Variable near = new Variable( new Interval( 50, 50 ), new Interval( 12, 20 ), 0 );
        Model gapped = model( pushed, near );
        gapped.setValue( pushed, 10 );
        gapped.setValue( near, 50 );
        // The next variable now has its own second interval 12..20, yet the result is still 50 - 4
        // = 46.
        Solver.adjustPositions( gapped, context );
        assertEquals( 46, gapped.getValue( pushed ), 1e-9 );
    }

    @Test
    void adjustPositionsWithALimiterPushesDownToTheFirstGridValueAboveTheFloor() {
        Variable pushed = new Variable( new Interval( 45, 100 ), SHARED, 0, -1, false, "a", null );
        Model model = model( pushed );
        model.setValue( pushed, 80 );
        // Direction -1 moves the value down from 80. The floor is the lower bound 45, and the
        // first multiple of 10 at or above it is 50.
        Solver.adjustPositions( model, new Context( new Evaluator( new Limiter( 0, 10 ), new HashMap() ), 0 ) );
        assertEquals( 50, model.getValue( pushed ), 1e-9 );
    }
}
