/*
 * Checked exception for decoding failures that also holds one integer mode, shared by the whole
 * class and read or written only through static accessors.
 */
package com.intellij.codec;

import com.intellij.core.errors.LookupException;

public class DecodeException extends Exception {
    private static int mode;

    static {
        if (getMode() != 0) {
            setMode(47);
        }
    }

    public DecodeException() {
        super();
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static int getMode() {
        return mode;
    }

    /** Returns 126 while no mode is set, otherwise 0. */
    public static int checkMode() {
        // The result is worked out from a single read of the mode, so with mode 0 it returns 126,
        // and after setMode(5) it returns 0.
        int current = getMode();
        try {
            return (current == 0) ? 126 : 0;
        } catch (LookupException e) {
            throw passThrough(e);
        }
    }

    private static LookupException passThrough(LookupException e) {
        return e;
    }
}
