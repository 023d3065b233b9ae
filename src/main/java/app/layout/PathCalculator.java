/*
 * Declares a public interface with no methods; DefaultPathCalculator implements it.
 */
package app.layout;

public interface PathCalculator {
}
