/*
 * Tests the duplicate inspection on two XML files that share one block of item lines. Each file is
 * reported with the block's range and line numbers, and nothing is reported for short blocks or
 * under a same-file scope. The hide fix raises the minimum size, settings round-trip through a
 * JDOM element, and the options panel keeps the last valid min-size. XmlHost supplies the project,
 * inspection and scope used throughout.
 */
package com.jetbrains.clones

import com.intellij.psi.PsiFile
import com.jetbrains.clones.configuration.RestrictedDuplicateScope
import com.jetbrains.clones.core.DuplicateAnalyzer
import com.jetbrains.clones.languagescope.common.HideDuplicatesFix
import com.jetbrains.clones.languagescope.common.ValidatableField
import org.jdom.Element
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.awt.Component
import java.awt.Container

class DuplicateInspectionTest {
    init {
        // Headless mode lets the options panel's Swing components be built without a display.
        System.setProperty("java.awt.headless", "true")
    }

    /**
     * Builds one indented line per item, numbered from 1, so block(4) is four lines and block(2)
     * is two.
     */
    private fun block(items: Int) = (1..items).joinToString("\n") { "  <item id=\"$it\" kind=\"part\">entry $it</item>" }

    /**
     * The same block sits at different depths and starting lines in the two files, so each
     * reported line range must come from its own file.
     */
    private fun files(block: String) = mapOf(
        "a.xml" to "<parts>\n$block\n</parts>\n",
        "b.xml" to "<!-- order -->\n<order>\n  <customer name=\"x\"/>\n  <lines>\n$block\n  </lines>\n</order>\n",
    )

    /**
     * Returns the 1-based first and last lines of fragment: the newlines before its start plus
     * one, through the newlines before its end plus one. For the trimmed block(4), a.xml has one
     * newline before it and three inside, giving 2..5. b.xml has four newlines before it, giving
     * 5..8.
     */
    private fun lines(text: String, fragment: String): IntRange {
        val start = text.indexOf(fragment)
        return text.take(start).count { it == '\n' } + 1..text.take(start + fragment.length).count { it == '\n' } + 1
    }

    @Test
    fun `two files sharing a block are reported with the block's lines`() {
        val block = block(4)
        val files = files(block)
        val problems = XmlHost.inspect(XmlHost.project(files))

        // One problem per file, a.xml first, each with a single duplicate.
        assertEquals(listOf("a.xml", "b.xml"), problems.map { it.textClone.main.file.name })
        for (problem in problems) {
            val clone = problem.textClone
            val text = files.getValue(clone.main.file.name)
            // The reported range covers the block without its leading indentation, which is why
            // the trimmed text is compared.
            assertEquals(block.trim(), text.substring(clone.main.range.startOffset, clone.main.range.endOffset))
            assertEquals(lines(text, block.trim()), clone.main.lines)
            val duplicate = clone.duplicates.single()
            assertEquals(lines(files.getValue(duplicate.file.name), block.trim()), duplicate.lines)
        }
    }

    @Test
    fun `blocks under minSize or outside the restricted scope are not reported`() {
        // A block of two items falls under minSize, so nothing is reported.
        assertEquals(0, XmlHost.inspect(XmlHost.project(files(block(2)))).size)

        val project = XmlHost.project(files(block(4)))
        // The SAME_FILE scope drops the clone, since its copies are in different files.
        XmlHost.inspection(project).state.globalSettings.restrictedDuplicateScope = RestrictedDuplicateScope.SAME_FILE
        assertEquals(0, XmlHost.inspect(project).size)
    }

    @Test
    fun `hide raises minSize above the fragment's weight`() {
        val project = XmlHost.project(files(block(4)))
        val problem = XmlHost.inspect(project).first()
        val weight = DuplicateAnalyzer(XmlHost.scope).getFragmentWeight(problem.psiElement as PsiFile, problem.textRangeInElement)

        problem.fixes.filterIsInstance<HideDuplicatesFix>().single().applyFix(project, problem)

        // The hide fix stores the fragment's weight plus one as minSize, so the same block no
        // longer qualifies.
        assertEquals(weight + 1, XmlHost.inspection(project).state.findConfiguration(XmlHost.scope).minSize)
        assertEquals(0, XmlHost.inspect(project).size)
    }

    @Test
    fun `inspection settings survive write and read`() {
        val inspection = DuplicateInspection()
        inspection.state.findConfiguration(XmlHost.scope).apply {
            minSize = 33
            isEnabled = false
        }
        inspection.state.globalSettings.restrictedDuplicateScope = RestrictedDuplicateScope.SAME_FILE
        val element = Element("inspection_tool")
        // Writes the changed minSize, enabled flag and scope into the element; a fresh inspection
        // must read all three back.
        inspection.writeSettings(element)

        val read = DuplicateInspection().apply { readSettings(element) }

        val configuration = read.state.findConfiguration(XmlHost.scope)
        assertEquals(33 to false, configuration.minSize to configuration.isEnabled)
        assertEquals(RestrictedDuplicateScope.SAME_FILE, read.state.globalSettings.restrictedDuplicateScope)
    }

    /**
     * Collects every ValidatableField in a component tree, descending into containers.
     */
    private fun Component.fields(): List<ValidatableField> =
        if (this is ValidatableField) listOf(this) else (this as? Container)?.components?.flatMap { it.fields() }.orEmpty()

    @Test
    fun `an empty min-size field is refused by the options panel`() {
        val configuration = XmlHost.scope.createDefaultConfiguration()
        val field = XmlHost.scope.createConfigurationPanel(configuration).fields().single()
        field.text = "30"
        // The empty text must be flagged invalid, while the configuration keeps 30, the last valid
        // value.
        field.text = ""

        assertFalse(field.hasValidValue())
        assertEquals(30, configuration.minSize)
    }
}
