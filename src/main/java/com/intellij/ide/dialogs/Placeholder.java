/*
 * Empty package-private class with no fields or methods.
 */
package com.intellij.ide.dialogs;

class Placeholder {
}
