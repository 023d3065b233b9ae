/*
 * A named settings section that builds its component and saves edits.
 */
package com.jetbrains.clones.languagescope.common

import javax.swing.JComponent

interface EmbeddableOptions {
    val name: String

    fun createPanel(): JComponent

    fun save()
}
