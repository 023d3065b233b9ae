/*
 * Lays out one row of the duplicates list: a left-docked inner panel holds the send-to-left and
 * send-to-right icons, and the description label fills the rest. The fields are exposed so a
 * renderer can set text and icons per row and hit-test the buttons.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.icons.AllIcons
import com.intellij.ui.components.JBLabel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.clones.configuration.DuplicatesBundle
import java.awt.BorderLayout
import javax.swing.JLabel
import javax.swing.JPanel

internal class RowPanel : JPanel(BorderLayout()) {

    val leftButton: JLabel
    val rightButton: JLabel
    val label: JBLabel

    init {
        this.leftButton = JLabel(AllIcons.Duplicates.SendToTheLeft)
        this.rightButton = JLabel(AllIcons.Duplicates.SendToTheRight)
        this.label = JBLabel()

        // Button bounds are relative to this inner panel, which as the WEST child starts at the
        // row's left edge.
        JPanel(BorderLayout()).apply {
            border = JBUI.Borders.empty(0, 16, 0, 8)
            add(this@RowPanel.leftButton, BorderLayout.WEST)
            add(this@RowPanel.rightButton, BorderLayout.EAST)
            background = UIUtil.getListBackground()
            this@RowPanel.add(this, BorderLayout.WEST)
        }

        label.border = JBUI.Borders.empty(0, 8)
        add(label, BorderLayout.CENTER)
        toolTipText = DuplicatesBundle.getMessage("duplicate.toolwindow.list.tooltip")
    }
}
