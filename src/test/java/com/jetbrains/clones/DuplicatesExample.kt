/*
 * Builds an in-memory XML project, runs the duplicate-code inspection over each file and prints
 * every reported clone with the other places it occurs. XmlHost.project first forces the lazily
 * registered XML scope, then adds the files and puts a DuplicateInspection into the project's
 * profile. inspect fetches that tool back by name and visits each content file with a fresh
 * holder. textClone reads the clone from the descriptor's HideDuplicatesFix.
 */
package com.jetbrains.clones

import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.ide.highlighter.XmlFileType
import com.intellij.lang.LanguageExtensionPoint
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.profile.codeInspection.InspectionProjectProfileManager
import com.intellij.psi.PsiManager
import com.intellij.testFramework.LightVirtualFile
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.languagescope.DuplicateScopeExtension
import com.jetbrains.clones.languagescope.common.HideDuplicatesFix
import com.jetbrains.clones.languagescope.xml.XMLDuplicateScope

object XmlHost {
    /**
     * Lazy, so registration and index enabling happen once per run however many projects are
     * built.
     */
    val scope: DuplicateScope by lazy {
        ExtensionPointName<LanguageExtensionPoint<DuplicateScope>>(DuplicateScopeExtension.EP_NAME)
            .registerExtension(LanguageExtensionPoint("XML", XMLDuplicateScope()))
        DuplicateScopeExtension.findDuplicateScope(XmlFileType.INSTANCE)!!.also { it.indexConfiguration.isEnabled = true }
    }

    fun project(files: Map<String, String>): Project {
        // Read only to force that one-time setup before any files are added.
        scope
        val project = Project("xml")
        files.forEach { (name, text) -> ProjectFileIndex.getInstance(project).addContent(LightVirtualFile(name, XmlFileType.INSTANCE, text)) }
        InspectionProjectProfileManager.getInstance(project).currentProfile.addTool(DuplicateInspection())
        return project
    }

    /**
     * Needs DuplicateInspection's short name to be DuplicatedCode, or the lookup gives null and
     * the cast throws.
     */
    fun inspection(project: Project) =
        InspectionProjectProfileManager.getInstance(project).currentProfile.getUnwrappedTool("DuplicatedCode", null) as DuplicateInspection

    fun inspect(project: Project): List<ProblemDescriptor> {
        val problems = mutableListOf<ProblemDescriptor>()
        ProjectFileIndex.getInstance(project).iterateContent { file ->
            val psiFile = PsiManager.getInstance(project).findFile(file)!!
            val holder = ProblemsHolder(psiFile)
            psiFile.accept(inspection(project).buildVisitor(holder, false))
            problems.addAll(holder.results)
        }
        return problems
    }
}

/**
 * single() throws unless exactly one HideDuplicatesFix is attached.
 */
val ProblemDescriptor.textClone get() = fixes.filterIsInstance<HideDuplicatesFix>().single().textClone

fun main() {
    // The same four item lines go verbatim into parts.xml and order.xml; empty.xml has none of
    // them.
    val block = (1..4).joinToString("\n") { "  <item id=\"$it\" kind=\"part\">entry $it</item>" }
    val project = XmlHost.project(mapOf(
        "parts.xml" to "<parts>\n$block\n</parts>\n",
        "order.xml" to "<order>\n  <customer name=\"x\"/>\n  <lines>\n$block\n  </lines>\n</order>\n",
        "empty.xml" to "<note>nothing shared</note>\n",
    ))
    for (problem in XmlHost.inspect(project)) {
        val clone = problem.textClone
        println("${clone.main.file.name} lines ${clone.main.lines}: ${problem.descriptionTemplate}")
        clone.duplicates.forEach { println("    also in ${it.file.name} lines ${it.lines}") }
    }
}
