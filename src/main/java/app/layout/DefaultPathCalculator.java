/*
 * Implements PathCalculator, which declares no methods, so it adds no behaviour.
 */
package app.layout;

public class DefaultPathCalculator implements PathCalculator {
}
