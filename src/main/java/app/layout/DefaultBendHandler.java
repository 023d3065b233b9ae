/*
 * Implements BendHandler, which declares no methods, so it adds no behaviour.
 */
package app.layout;

public class DefaultBendHandler implements BendHandler {
}
