/*
 * Holds a copied, ordered list of variables, a closed flag and a value per variable.
 */
package app.solver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Model {
    private final List variables;
    private final boolean closed;
    private final Map values = new HashMap();

    Model( List variables, boolean closed ) {
        // Because the list is copied, later changes to the caller's list do not reach the model.
        this.variables = new ArrayList( variables );
        this.closed = closed;
    }

    boolean isClosed() {
        return closed;
    }

    List getVariables() {
        return variables;
    }

    int getVariableCount() {
        return variables.size();
    }

    Variable getVariable( int index ) {
        return (Variable) variables.get( index );
    }

    double getValue( Variable variable ) {
        Double value = (Double) values.get( variable );
        // A variable never set reads as the lower end of its bounds; setting it again replaces the
        // old value.
        return value != null ? value : variable.getBounds().lower();
    }

    void setValue( Variable variable, double value ) {
        values.put( variable, value );
    }
}
