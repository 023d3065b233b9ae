/*
 * Line border that paints only while the given scroll pane's vertical scroll bar is visible, so
 * content that fits without scrolling shows no outline.
 */
package com.intellij.ide.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;

class ScrollAwareBorder extends LineBorder {

    final JScrollPane scrollPane;
    final ScrollHost host;

    ScrollAwareBorder(final ScrollHost host, final Color color,
            final int thickness, final JScrollPane scrollPane) {
        super(color, thickness);
        this.host = host;
        this.scrollPane = scrollPane;
    }

    @Override
    public void paintBorder(final Component c, final Graphics g, final int x,
            final int y, final int width, final int height) {
        // Checked on every paint. The insets inherited from LineBorder still reserve the border's
        // thickness even when nothing is drawn.
        if (!this.scrollPane.getVerticalScrollBar()
                .isVisible()) {
            return;
        }
        super.paintBorder(c, g, x, y, width, height);
    }

}
