/*
 * Reports duplicated code in a file. For each indexed fragment of the file, it finds other
 * fragments with the same hash and keeps those that pass the duplicate rules. Pairs that continue
 * each other on both sides are then merged into larger clones with a union-find. Clones below the
 * configured minimum weight are dropped, and the rest go through the language scope to become
 * problems with quick fixes. Settings are kept per language, and settings for languages not yet
 * looked up are held as raw XML and written back unchanged.
 */
package com.jetbrains.clones

import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.util.isEmpty
import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.configuration.GlobalSettings
import com.jetbrains.clones.configuration.RestrictedDuplicateScope
import com.jetbrains.clones.core.DuplicateAnalyzer
import com.jetbrains.clones.index.HashFragmentIndex
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.languagescope.DuplicateScopeExtension
import com.jetbrains.clones.structures.CodeFragment
import com.jetbrains.clones.structures.CodeFragmentClone
import com.jetbrains.clones.structures.FileCodeFragment
import org.jdom.Element

class DuplicateInspection : LocalInspectionTool() {
    val state = DuplicateInspectionState()

    override fun getShortName(): String = "DuplicatedCode"

    override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor = object : PsiElementVisitor() {
        override fun visitFile(file: PsiFile) = checkFile(file, holder)
    }

    override fun readSettings(node: Element) = state.read(node)

    override fun writeSettings(node: Element) = state.write(node)

    /**
     * Files whose language has no duplicate scope, or whose configuration is disabled, are
     * skipped.
     */
    private fun checkFile(psiFile: PsiFile, holder: ProblemsHolder) {
        val scope = DuplicateScopeExtension.findDuplicateScope(psiFile.language) ?: return
        val configuration = state.findConfiguration(scope)
        if (!configuration.isEnabled) return
        val project = psiFile.project
        val file = psiFile.virtualFile
        val fragments = HashFragmentIndex.getFragments(project, scope)
        // Each entry is a triple of the main range in this file, the other file and the other
        // range; distinct removes repeats when several hashes lead to the same match.
        val pairs = HashFragmentIndex.getFileData(project, scope, file).flatMap { (hash, mains) ->
            mains.flatMap { main ->
                fragments[hash].orEmpty().filter { isDuplicate(file, main.textRange, it) }
                    .map { Triple(main.textRange, it.file, it.codeFragment.textRange) }
            }
        }.distinct()
        val analyzer = DuplicateAnalyzer(scope)
        // Range b follows range a when they overlap, or when b starts at or after a's end and the
        // text between them weighs 0: a = [0,10) and b = [12,20) follow when [10,12) has weight 0.
        fun follows(file: VirtualFile, a: TextRange, b: TextRange): Boolean = overlaps(a, b) || a.endOffset <= b.startOffset &&
            PsiManager.getInstance(project).findFile(file)?.let { analyzer.getFragmentWeight(it, TextRange(a.endOffset, b.startOffset)) == 0 } == true
        for (clone in mergeClones(file, pairs, ::follows)) {
            val range = clone.main.codeFragment.textRange
            // The weight is measured on the merged range, so small matches can pass the minimum
            // once they are joined.
            if (analyzer.getFragmentWeight(psiFile, range) < configuration.minSize) continue
            // The scope may reject a clone by returning null.
            val textClone = scope.processDuplicate(project, clone.asTextClone()) ?: continue
            val lines = textClone.main.lines
            holder.registerProblem(psiFile, textClone.main.range,
                                   DuplicatesBundle.message("duplicate.inspection.message", lines.last - lines.first + 1),
                                   *scope.createQuickFixes(project, textClone).toTypedArray())
        }
    }

    /**
     * A match in the same file counts only if it does not overlap its own range, and a match in
     * another file counts unless duplicates are restricted to the same file.
     */
    private fun isDuplicate(file: VirtualFile, range: TextRange, other: FileCodeFragment): Boolean =
        if (other.file == file) !overlaps(range, other.codeFragment.textRange)
        else state.globalSettings.restrictedDuplicateScope != RestrictedDuplicateScope.SAME_FILE

    private fun mergeClones(
        file: VirtualFile,
        pairs: List<Triple<TextRange, VirtualFile, TextRange>>,
        follows: (VirtualFile, TextRange, TextRange) -> Boolean
    ): List<CodeFragmentClone> {
        // Union-find over pair indices, and find compresses each path it walks.
        val parent = IntArray(pairs.size) { it }
        fun find(i: Int): Int = if (parent[i] == i) i else find(parent[i]).also { parent[i] = it }
        val sorted = pairs.indices.sortedBy { pairs[it].first.startOffset }
        // Each pair is compared with every pair that starts earlier in this file, and the two are
        // joined only when both point into the same other file and each side follows the other.
        for ((n, i) in sorted.withIndex()) for (j in sorted.subList(0, n)) {
            val (main, otherFile, other) = pairs[i]
            if (otherFile == pairs[j].second && follows(file, pairs[j].first, main) && follows(otherFile, pairs[j].third, other)) {
                parent[find(i)] = find(j)
            }
        }
        return pairs.indices.groupBy { find(it) }.values
            .map { members ->
                val component = members.map { pairs[it] }
                // A component becomes the union of its main ranges, paired with the union of its
                // other ranges; all its members share one other file, because joining requires a
                // matching file.
                union(component.map { it.first }) to FileCodeFragment(component[0].second, CodeFragment.of(union(component.map { it.third })))
            }
            .groupBy({ it.first }, { it.second })
            .toSortedMap(compareBy<TextRange> { it.startOffset }.thenBy { it.endOffset })
            .map { (range, duplicates) -> CodeFragmentClone(FileCodeFragment(file, CodeFragment.of(range)), duplicates.distinct()) }
    }

    /**
     * Ranges are half-open: [0,5) and [5,8) do not overlap.
     */
    private fun overlaps(a: TextRange, b: TextRange) = a.startOffset < b.endOffset && b.startOffset < a.endOffset

    /**
     * Spans from the smallest start to the largest end, gaps included; the list must not be empty,
     * which holds because groups are never empty.
     */
    private fun union(ranges: List<TextRange>) = TextRange(ranges.minOf { it.startOffset }, ranges.maxOf { it.endOffset })
}

class DuplicateInspectionState {
    val globalSettings = GlobalSettings()
    private val configurations = LinkedHashMap<String, DuplicateInspectionConfiguration>()
    private val unknownLanguages = LinkedHashMap<String, Element>()

    /**
     * A configuration is created on first lookup, and any stored XML for that language is applied
     * to it and then discarded.
     */
    fun findConfiguration(scope: DuplicateScope): DuplicateInspectionConfiguration =
        configurations.getOrPut(scope.languageName) {
            scope.createDefaultConfiguration().also { configuration ->
                unknownLanguages.remove(scope.languageName)?.let { configuration.read(it) }
            }
        }

    fun write(node: Element) {
        val languages = Element("Languages")
        for ((name, configuration) in configurations) {
            val language = Element("language")
            configuration.write(language)
            // Languages whose configuration writes nothing are left out of the output.
            if (!language.isEmpty) languages.addContent(language.setAttribute("name", name))
        }
        // Settings for languages never looked up are written back as copies, so they are not lost.
        unknownLanguages.values.forEach { languages.addContent(it.clone() as Element) }
        if (!languages.isEmpty) node.addContent(languages)
        val global = Element("GlobalSettings")
        globalSettings.write(global)
        if (!global.isEmpty) node.addContent(global)
    }

    fun read(node: Element) {
        node.getChild("Languages")?.getChildren("language")?.filterIsInstance<Element>()?.forEach { language ->
            val name = language.getAttributeValue("name") ?: return@forEach
            // Languages already looked up read their settings directly, while the others are
            // stored as XML copies; a repeated name keeps the last copy read.
            configurations[name]?.read(language) ?: unknownLanguages.put(name, language.clone() as Element)
        }
        node.getChild("GlobalSettings")?.let { globalSettings.read(it) }
    }
}
