/*
 * Label whose preferred size is always taken from a separate label, so layout sizes it by that
 * label rather than by its own content.
 */
package com.intellij.ide.dialogs;

import java.awt.Dimension;

import javax.swing.JLabel;

class SizeMirrorLabel extends JLabel {

    final JLabel invisibleSizeBase;
    final DetailPanel detailPanel;

    SizeMirrorLabel(DetailPanel detailPanel, JLabel invisibleSizeBase) {
        this.detailPanel = detailPanel;
        this.invisibleSizeBase = invisibleSizeBase;
    }

    @Override
    public Dimension getPreferredSize() {
        return this.invisibleSizeBase.getPreferredSize();
    }

}
