/*
 * A text field that reruns its validator on every edit, showing the message as a tooltip and red
 * text while the value is invalid.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.ui.DocumentAdapter
import java.awt.Color
import javax.swing.JTextField
import javax.swing.event.DocumentEvent

class ValidatableField(text: String, columns: Int, private val validator: (String) -> String?) : JTextField(text, columns) {
    /**
     * Kept from construction, so the original color returns once the text is valid again.
     */
    private val normalForeground = foreground

    init {
        document.addDocumentListener(object : DocumentAdapter() {
            override fun textChanged(e: DocumentEvent) {
                toolTipText = validator(getText())
                foreground = if (hasValidValue()) normalForeground else Color.RED
            }
        })
    }

    fun hasValidValue(): Boolean = validator(text) == null
}
