/*
 * An immutable description of one solver variable: bounds, domain, tolerance, direction, lock
 * flag, key and an optional component.
 */
package app.solver;

class Variable {
    private final Interval bounds;
    private final Interval domain;
    private final double tolerance;
    private final int direction;
    private final boolean locked;
    private final Object key;
    private final Component component;

    Variable( Interval bounds, Interval domain, double tolerance ) {
        // The short form uses direction 0, is unlocked, and has no key or component.
        this( bounds, domain, tolerance, 0, false, null, null );
    }

    Variable( Interval bounds, Interval domain, double tolerance, int direction, boolean locked, Object key, Component component ) {
        this.bounds = bounds;
        this.domain = domain;
        this.tolerance = tolerance;
        this.direction = direction;
        this.locked = locked;
        this.key = key;
        this.component = component;
        // Registration happens during construction, so each variable built with a component is
        // added to that component's list.
        if ( component != null ) {
            component.getVariables().add( this );
        }
    }

    Interval getBounds() {
        return bounds;
    }

    Interval getDomain() {
        return domain;
    }

    double getTolerance() {
        return tolerance;
    }

    int getDirection() {
        return direction;
    }

    boolean isLocked() {
        return locked;
    }

    boolean isConstant() {
        // A variable is constant when its bounds collapse, with lower at or above upper, as in [3,
        // 3].
        return bounds.lower() >= bounds.upper();
    }

    Object getKey() {
        return key;
    }

    Component getComponent() {
        return component;
    }
}
