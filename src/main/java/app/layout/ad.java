/*
 * Declares a public interface with no methods; Profile holds one field of this type.
 */
package app.layout;

public interface ad {
}
