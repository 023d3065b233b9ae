/*
 * Declares an empty package-private class with no members, visible only within app.base.
 */
package app.base;

class BaseHolder {
}
