/*
 * Declares an empty package-private class with no members, visible only within app.layout.
 */
package app.layout;

class UtilHolder {

}
