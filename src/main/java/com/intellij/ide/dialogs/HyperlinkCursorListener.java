/*
 * Hyperlink listener for a JTextPane: activating a link opens its URL through BrowserUtil. Moving
 * over a link turns the pane's cursor into a hand, and leaving the link restores the default
 * cursor.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.BrowserUtil;

import java.awt.Cursor;
import java.net.URL;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkCursorListener implements HyperlinkListener {

    private final JTextPane textPane;

    HyperlinkCursorListener(JTextPane textPane) {
        this.textPane = textPane;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent event) {
        HyperlinkEvent.EventType eventType = event.getEventType();
        if (eventType == HyperlinkEvent.EventType.ACTIVATED) {
            URL url = event.getURL();
            BrowserUtil.browse(url);
        } else if (eventType == HyperlinkEvent.EventType.ENTERED) {
            // The cursor is set on the whole pane, so it stays a hand until an EXITED event
            // arrives.
            this.textPane
                    .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (eventType == HyperlinkEvent.EventType.EXITED) {
            this.textPane
                    .setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

}
