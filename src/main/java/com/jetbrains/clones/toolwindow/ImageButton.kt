/*
 * A JLabel used as a clickable icon with a hand cursor; setting selected swaps to imageSelect,
 * which defaults to imageNormal.
 */
package com.jetbrains.clones.toolwindow

import java.awt.Cursor
import javax.swing.Icon
import javax.swing.JLabel

class ImageButton(val imageNormal: Icon, val imageSelect: Icon = imageNormal) : JLabel(imageNormal) {

    var selected: Boolean = false
        set(value) {
            field = value
            icon = if(value) imageSelect else imageNormal
        }

    init {
        cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
    }
}
