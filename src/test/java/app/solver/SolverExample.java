/*
 * Runs a solver on four variables and prints each one's value and bounds. Three variables share
 * one interval and one has its own.
 */
package app.solver;

import java.util.HashMap;
import java.util.List;

public class SolverExample {

    public static void main( String[] args ) {
        Interval shared = new Interval( 0, 10 );
        List<Variable> variables = List.of(
                new Variable( new Interval( 0, 100 ), shared, 5 ),
                new Variable( new Interval( 20, 100 ), shared, 5 ),
                new Variable( new Interval( 0, 30 ), shared, 5 ),
                new Variable( new Interval( 0, 100 ), new Interval( 50, 60 ), 5 ) );
        Model model = new Model( variables, true );
        Solver solver = new Solver( model, new Context( new Evaluator( null, new HashMap() ), 1000 ) );
        // The model is improved first and then tightened, and the values are read from the model
        // afterwards.
        solver.improve();
        solver.tighten();
        for ( int i = 0; i < model.getVariableCount(); i++ ) {
            Variable variable = model.getVariable( i );
            // indexOf gives the variable's position in the input list rather than the model's
            // index i.
            System.out.println( "variable " + variables.indexOf( variable ) + " at " + model.getValue( variable )
                    + " within " + variable.getBounds() );
        }
    }
}
