/*
 * An ItemView for an edge; GraphView creates one per edge on first request.
 */
package app.layout;

public class EdgeView extends ItemView {
}
