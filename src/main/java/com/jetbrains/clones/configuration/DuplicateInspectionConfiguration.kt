/*
 * Inspection settings, a minimum size and an enabled flag, that write to and read from a JDOM
 * element.
 */
package com.jetbrains.clones.configuration

import org.jdom.Element

interface DuplicateInspectionConfiguration {
    var minSize: Int
    var isEnabled: Boolean

    fun write(node: Element)

    fun read(node: Element)
}
