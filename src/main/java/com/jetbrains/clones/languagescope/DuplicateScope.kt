/*
 * Defines the per-language policy that clone detection consults: which files and subtrees get
 * indexed, which nodes are noise, ignored or split into child runs, which tokens are anonymized,
 * and how nodes are weighted and hashed, plus the settings UI and quick fixes offered. Most
 * members have defaults, so an implementation supplies only the name, index configuration, noise,
 * anonymization, ignore and weight checks, the panel, the default configuration and duplicate
 * post-processing. Hashing receives already computed child hashes and combines them, so a node's
 * hash depends on its own token or on its children.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.jetbrains.clones.languagescope

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.clones.configuration.DuplicateIndexConfiguration
import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import com.jetbrains.clones.core.LightAstNodeHasher
import com.jetbrains.clones.core.LighterAstNodeHashCache
import com.jetbrains.clones.core.NodeHash
import com.jetbrains.clones.core.hashOf
import com.jetbrains.clones.core.nodeListHash
import com.jetbrains.clones.languagescope.common.HideDuplicatesFix
import com.jetbrains.clones.languagescope.common.ShowDuplicatesLikeThisFix
import com.jetbrains.clones.structures.TextClone
import javax.swing.JComponent
import javax.swing.JPanel

interface DuplicateScope {
    val languageName: String

    @Suppress("DEPRECATION")
    @JvmDefault
    @Deprecated(
        "Duplicated by DuplicateScope.languageName",
        replaceWith = ReplaceWith("languageName"),
    )
    /**
     * Kept as an alias so older callers read the same value as languageName.
     */
    val presentableName: String get() = languageName

    val indexConfiguration: DuplicateIndexConfiguration

    @JvmDefault
    fun acceptsFile(project: Project, file: VirtualFile): Boolean = true

    @JvmDefault
    fun findIndexedElements(ast: LighterAST): List<LighterASTNode> = listOf(ast.root)

    fun isNoise(ast: LighterAST, node: LighterASTNode): Boolean

    fun isAnonymized(ast: LighterAST, node: LighterASTTokenNode): Boolean

    @Deprecated("Use DuplicateScope.shouldAnalyzeChildSubsequences() instead")
    @JvmDefault
    fun isInseparableAsDuplicate(ast: LighterAST, node: LighterASTNode): Boolean = true

    /**
     * Defaults to the negation of the deprecated check, which itself returns true, so unless
     * either is overridden child subsequences are never analyzed; overriding only the old method
     * still takes effect here.
     */
    @JvmDefault
    fun shouldAnalyzeChildSubsequences(ast: LighterAST, parent: LighterASTNode): Boolean =
        !isInseparableAsDuplicate(ast, parent)

    fun isIgnoredAsDuplicate(ast: LighterAST, node: LighterASTNode): Boolean

    fun weightOf(ast: LighterAST, node: LighterASTNode): Int

    fun createConfigurationPanel(state: DuplicateInspectionConfiguration): JPanel

    @JvmDefault
    fun createIndexConfigurable(): Configurable = object : Configurable {
        override fun getDisplayName(): String = languageName

        override fun createComponent(): JComponent = JPanel()

        override fun isModified(): Boolean = false

        override fun apply() = Unit
    }

    fun createDefaultConfiguration(): DuplicateInspectionConfiguration

    @Deprecated("Use DuplicateScope.hashOf instead")
    @JvmDefault
    fun getNormalizedHash(
        hasher: LightAstNodeHasher,
        ast: LighterAST,
        node: LighterASTNode,
        nodeChildren: List<LighterASTNode>
    ): Long =
        nodeListHash(hasher, nodeChildren)

    @JvmDefault
    fun createQuickFixes(project: Project, textClone: TextClone): List<LocalQuickFix> =
        listOf(ShowDuplicatesLikeThisFix(textClone), HideDuplicatesFix(this, textClone))

    fun processDuplicate(project: Project, textClone: TextClone): TextClone?

    /**
     * Increment this value each time you need to reindex files of your language
     */
    @JvmDefault
    val indexVersion: Int get() = 1

    @JvmDefault
    fun hashOf(
        cache: LighterAstNodeHashCache,
        ast: LighterAST,
        node: LighterASTNode,
        children: List<NodeHash>,
    ): Long {
        // A leaf is hashed from its own token together with whether this scope anonymizes it; an
        // inner node combines only its child hashes, so its own node type does not enter this
        // default hash.
        return if (node is LighterASTTokenNode)
            hashOf(node, isAnonymized(ast, node))
        else
            nodeListHash(children)
    }
}
