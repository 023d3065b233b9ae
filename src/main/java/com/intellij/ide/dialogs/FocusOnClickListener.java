/*
 * Mouse listener that reacts to the left button only: a press moves focus to a FocusTarget, and
 * each click is forwarded to its handleClick with three values sliced from a fixed key.
 */
package com.intellij.ide.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class FocusOnClickListener extends MouseAdapter {

    final FocusTarget target;

    FocusOnClickListener(final FocusTarget target) {
        this.target = target;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        this.target.requestFocus();
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // click handler arguments are derived from a fixed key
        long key = 0x472b1acf97f2L ^ 0x562e470a8198L;
        // Token is the high 32 bits, lo is bits 16-31 and hi is the low 16 bits; lo is narrowed to
        // short at the call, while hi is passed as an int.
        int token = (int) (key >>> 32);
        int lo = (int) (key << 32 >>> 48);
        int hi = (int) (key << 48 >>> 48);
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        this.target.handleClick(token, (short) lo, hi);
    }

}
