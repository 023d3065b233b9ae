/*
 * Key listener that marks each Tab key press event as consumed and leaves every other key
 * untouched.
 */
package com.intellij.ide.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Consumes tab key presses.
 */

class TabKeyConsumer extends KeyAdapter {

    final DetailPanel detailPanel;

    TabKeyConsumer(final DetailPanel detailPanel) {
        this.detailPanel = detailPanel;
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_TAB) {
            return;
        }
        e.consume();
    }

}
