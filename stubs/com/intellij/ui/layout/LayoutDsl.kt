// Stand-in for the host IDE platform: the old Kotlin layout DSL; rows stacked top to bottom, each
// a label and its components in a line, nested rows indented below it.
package com.intellij.ui.layout

import java.awt.FlowLayout
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.border.EmptyBorder

open class LayoutBuilder internal constructor(private val rows: JPanel) {
    fun row(label: String? = null, init: Row.() -> Unit) {
        val line = JPanel(FlowLayout(FlowLayout.LEFT, 4, 2))
        label?.let { line.add(JLabel(it)) }
        val nested = verticalPanel().apply { border = EmptyBorder(0, 20, 0, 0) }
        rows.add(line)
        rows.add(nested)
        Row(line, nested).init()
    }
}

class Row internal constructor(private val line: JPanel, nested: JPanel) : LayoutBuilder(nested) {
    operator fun JComponent.invoke() {
        line.add(this)
    }

    fun label(text: String) {
        line.add(JLabel(text))
    }
}

private fun verticalPanel() = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }

fun panel(init: LayoutBuilder.() -> Unit): JPanel = verticalPanel().also { LayoutBuilder(it).init() }
