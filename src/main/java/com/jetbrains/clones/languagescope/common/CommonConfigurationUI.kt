/*
 * Builds Swing option panels for duplicate settings: a minimum-size text field bound to an
 * inspection configuration, and a titled row wrapper for anonymization options. Edits reach the
 * configuration object only while the field holds a valid value.
 */
@file:JvmName("CommonConfigurationUIKt")

package com.jetbrains.clones.languagescope.common

import com.intellij.ui.DocumentAdapter
import com.intellij.ui.layout.Row
import com.intellij.ui.layout.panel
import com.jetbrains.clones.configuration.DuplicateIndexConfiguration
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.languagescope.DuplicateScope
import javax.swing.JPanel
import javax.swing.event.DocumentEvent
import javax.swing.text.Document

fun createCommonOptionsPanel(duplicateScope: DuplicateScope, inspectionState: CommonDuplicateInspectionConfiguration): JPanel {
    val unitName = DuplicatesBundle.getMessage("duplicate.settings.inspection.common.unit")
    return createLanguageOptionsPanel(unitName, duplicateScope.indexConfiguration, inspectionState)
}

fun createLanguageOptionsPanel(
    unitName: String,
    indexState: DuplicateIndexConfiguration,
    inspectionState: CommonDuplicateInspectionConfiguration
): JPanel {
    // The lower bound is the index window size at the time the panel is created
    val windowSize = indexState.windowSize
    // The field starts from the current minSize. The validator returns null for valid text and an
    // error message otherwise; toIntOrNull gives null for non-numeric text, which is never in
    // range. With windowSize 15, "12" and "abc" are rejected and "20" is accepted.
    val minSize = ValidatableField(
        inspectionState.minSize.toString(),
        4
    ) {
        if (it.toIntOrNull() in windowSize..10000) {
            null
        } else {
            """"$it" is not an allowed value. Supported values are ${windowSize}-10000."""
        }
    }

    // Invalid text leaves inspectionState.minSize unchanged, so this field never stores an
    // out-of-range value in the configuration.
    minSize.document.addTextChangeListener {
        if (minSize.hasValidValue()) {
            inspectionState.minSize = minSize.text.toInt()
        }
    }

    return panel {
        row(DuplicatesBundle.getMessage("duplicate.settings.inspection.length")) { }
        row {
            minSize()
            label(unitName)
        }
    }
}

private fun Document.addTextChangeListener(processor: (e: DocumentEvent) -> Unit) {
    return addDocumentListener(object : DocumentAdapter() {
        override fun textChanged(e: DocumentEvent) {
            processor(e)
        }
    })
}

fun anonymizationSettingsPanel(builder: Row.() -> Unit): JPanel {
    return panel {
        row(DuplicatesBundle.getMessage("duplicate.settings.index.title")) {
            builder()
        }
    }
}
