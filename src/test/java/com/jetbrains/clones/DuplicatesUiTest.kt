/*
 * Exercises the duplicate UI headlessly on small XmlHost projects. One test applies
 * ShowDuplicatesLikeThisFix and checks that the tool window opens one tab showing each clone
 * occurrence's source text, that the editor caret sits at the main clone's start with one
 * highlight, and that closing the tab hides the window and drops the highlight. The other test
 * ticks the XML index checkbox in the settings panel, applies it and expects two problems where
 * there were none, then restores the option in finally.
 */
package com.jetbrains.clones

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.configuration.DuplicatesConfigurable
import com.jetbrains.clones.languagescope.common.ShowDuplicatesLikeThisFix
import com.jetbrains.clones.languagescope.xml.XmlDuplicatesBundle
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Component
import java.awt.Container
import javax.swing.JCheckBox
import javax.swing.JTextArea
import javax.swing.SwingUtilities

class DuplicatesUiTest {
    init {
        // Set before any Swing component is built, so the tests need no display.
        System.setProperty("java.awt.headless", "true")
    }

    /**
     * Depth-first list of the component and all its descendants.
     */
    private fun Component.tree(): List<Component> = listOf(this) + (this as? Container)?.components?.flatMap { it.tree() }.orEmpty()

    private fun block(word: String) = (1..4).joinToString("\n") { "  <item id=\"$it\" kind=\"part\">$word $it</item>" }

    @Test
    fun `show duplicates fix opens the clones in the tool window and closing the tab hides it`() {
        // Both headers are 8 characters, <parts> plus a newline and <list> plus two newlines, so
        // the block starts at offset 8 in each file but one line lower in b.xml.
        val files = mapOf("a.xml" to "<parts>\n${block("x")}\n</parts>\n", "b.xml" to "<list>\n\n${block("x")}\n</list>\n")
        val project = XmlHost.project(files)
        val problem = XmlHost.inspect(project).first()
        val clone = problem.textClone

        problem.fixes.filterIsInstance<ShowDuplicatesLikeThisFix>().single().applyFix(project, problem)

        val window = ToolWindowManager.getInstance(project).getToolWindow(DuplicatesBundle.message("duplicate.toolwindow.id"))!!
        val content = window.contentManager.contents.single()
        assertTrue(window.isVisible && window.isAvailable)
        val sides = content.component.tree().filterIsInstance<JTextArea>().map { it.text }
        // Each side must match the source text at its occurrence's range, with the main clone
        // first.
        assertEquals((listOf(clone.main) + clone.duplicates).map { files.getValue(it.file.name).substring(it.range.startOffset, it.range.endOffset) }, sides)
        // Runs nothing; it waits for Swing events queued earlier before the editor is read.
        SwingUtilities.invokeAndWait {}
        val editor = FileEditorManager.getInstance(project).selectedTextEditor!!
        assertEquals(clone.main.range.startOffset, editor.contentComponent.caretPosition)
        assertEquals(1, editor.contentComponent.highlighter.highlights.size)

        window.contentManager.removeContent(content, true)
        assertFalse(window.isVisible || window.isAvailable)
        assertEquals(0, editor.contentComponent.highlighter.highlights.size)
    }

    @Test
    fun `applying index settings rebuilds the index with them`() {
        val project = XmlHost.project(mapOf("a.xml" to "<parts>\n${block("x")}\n</parts>\n", "b.xml" to "<parts>\n${block("y")}\n</parts>\n"))
        assertEquals(0, XmlHost.inspect(project).size)
        val settings = DuplicatesConfigurable()
        val text = settings.createComponent().tree().filterIsInstance<JCheckBox>().single { it.text == XmlDuplicatesBundle.message("duplicate.settings.xml.index.text") }
        text.isSelected = true
        try {
            settings.apply()
            assertEquals(2, XmlHost.inspect(project).size)
        } finally {
            text.isSelected = false
            settings.apply()
        }
    }
}
