/*
 * Provides one shared rendering-hint key that accepts only GraphHint values or null, plus a
 * factory that builds such a hint from a graph view and a view context.
 */
package app.layout;

import java.awt.RenderingHints;

/**
 * Rendering hint key whose values are {@link GraphHint} instances or
 * <code>null</code>.
 */
final class PlaceholderKey extends RenderingHints.Key {
    public static final RenderingHints.Key INSTANCE = new PlaceholderKey();

    protected PlaceholderKey() {
        super(1764);
    }

    public boolean isCompatibleValue(Object o) {
        return o instanceof GraphHint || o == null;
    }

    public static Object create(GraphView graph, ViewContext context) {
        return new GraphHint(graph, context);
    }
}
