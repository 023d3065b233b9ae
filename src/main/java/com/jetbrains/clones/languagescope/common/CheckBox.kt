/*
 * Property delegate that lets a Boolean var read and write a Swing check box's selected state
 * directly.
 */
package com.jetbrains.clones.languagescope.common

import javax.swing.JCheckBox
import kotlin.reflect.KProperty

class CheckBox(private val checkBox: JCheckBox) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = checkBox.isSelected

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        checkBox.isSelected = value
    }
}
