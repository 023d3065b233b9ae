/*
 * Mouse-motion listener that keeps a JList's tooltip in step with the row under the pointer. It
 * maps the pointer to a row index, fetches that row's item from the model, and asks the panel's
 * TooltipProvider for the text.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.assets.AssetContext;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

class TooltipUpdater extends MouseMotionAdapter {

    final JList list;
    final ItemListModel model;
    final ItemListPanel panel;

    TooltipUpdater(final ItemListPanel panel, final JList list,
            final ItemListModel model) {
        this.panel = panel;
        this.list = list;
        this.model = model;
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        // lookup arguments are derived from a fixed key
        long key = 112201816200360L;
        long itemKey = key ^ 0x7ba90fb8fc36L;
        int itemToken = (int) (itemKey >>> 32);
        int itemLo = (int) (itemKey << 32 >>> 48);
        int itemHi = (int) (itemKey << 48 >>> 48);
        long tooltipKey = key ^ 0x7e0d51dd8bd0L;
        // The mode is the top byte of the key and the serial is the low 56 bits, so
        // 0x0102_0000_0000_0003 gives mode 1 and serial 0x02_0000_0000_0003.
        int tooltipMode = (int) (tooltipKey >>> 56);
        long tooltipSerial = tooltipKey << 8 >>> 8;
        int index = this.list.locationToIndex(e.getPoint());
        // locationToIndex returns -1 for an empty list, and in that case the current tooltip is
        // left unchanged.
        if (index > -1) {
            TooltipProvider owner = this.panel.owner;
            AssetContext item = this.model.itemAt(itemToken, itemLo,
                    (char) itemHi, index);
            String v = owner.getTooltipText(item, (byte) tooltipMode,
                    tooltipSerial);
            this.list.setToolTipText(v);
        }
    }

}
