/*
 * Gathers the variables of one component; Variable's constructor adds each one here.
 */
package app.solver;

import java.util.ArrayList;
import java.util.List;

class Component {
    private final List variables = new ArrayList();

    List getVariables() {
        return variables;
    }
}
