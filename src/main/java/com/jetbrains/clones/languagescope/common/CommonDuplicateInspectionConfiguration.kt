/*
 * Holds an inspection's minimum duplicate size and enabled flag and stores them as attributes of a
 * JDOM element. It remembers the constructor values so that only changed settings are written.
 */
package com.jetbrains.clones.languagescope.common

import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import org.jdom.Element

class CommonDuplicateInspectionConfiguration(
    override var minSize: Int,
    override var isEnabled: Boolean
) : DuplicateInspectionConfiguration {
    /**
     * These are captured once at construction. A later read changes the live values but not these
     * baselines, so write always compares against the constructor values.
     */
    private val initialMinSize = minSize
    private val initialEnabled = isEnabled

    // Only values that differ from the initial ones are written
    override fun write(node: Element) {
        if (minSize != initialMinSize) {
            node.setAttribute(MIN_SIZE_ATTRIBUTE, minSize.toString())
        }
        if (initialEnabled != isEnabled) {
            node.setAttribute(IS_ENABLED_ATTRIBUTE, isEnabled.toString())
        }
    }

    /**
     * A missing or non-numeric attribute keeps the current value, so minSize="abc" is ignored.
     */
    override fun read(node: Element) {
        node.getAttributeValue(MIN_SIZE_ATTRIBUTE)?.toIntOrNull()?.let {
            minSize = it
        }

        node.getAttributeValue(IS_ENABLED_ATTRIBUTE)?.let {
            isEnabled = it.toBoolean()
        }
    }

    companion object {
        private const val MIN_SIZE_ATTRIBUTE = "minSize"
        private const val IS_ENABLED_ATTRIBUTE = "isEnabled"
    }
}
