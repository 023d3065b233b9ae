/*
 * Declares a public interface with no methods; DefaultBendHandler implements it.
 */
package app.layout;

public interface BendHandler {
}
