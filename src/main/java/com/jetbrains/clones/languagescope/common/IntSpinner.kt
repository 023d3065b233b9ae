/*
 * Binds an Int property to a JSpinner as a property delegate. Construction installs a number model
 * with the given bounds, step and start, and every read or write goes straight to the spinner's
 * value.
 */
package com.jetbrains.clones.languagescope.common

import javax.swing.JSpinner
import javax.swing.SpinnerNumberModel
import kotlin.reflect.KProperty

class IntSpinner(private val spinner: JSpinner, range: IntRange, step: Int, value: Int = range.start) {
  init {
    spinner.model = SpinnerNumberModel(value, range.start, range.endInclusive, step)
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = spinner.value as Int
  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
    spinner.value = value
  }
}
