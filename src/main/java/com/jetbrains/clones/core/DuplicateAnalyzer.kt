/*
 * Turns a file's light AST into hashed code fragments for clone search. analyze walks each element
 * from the scope's findIndexedElements depth first, hashing a node after its non-noise children
 * and storing each hash in a cache handed to scope.hashOf. A node is recorded whole once its
 * summed weight reaches the window size, and for parents the scope selects, each weighted window
 * over runs of non-ignored children is recorded too. getFragmentWeight recomputes weight only for
 * the parts of a file inside a text range.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.structures.CodeFragment
import com.jetbrains.clones.structures.HashFragment

class DuplicateAnalyzer(private val scope: DuplicateScope) {
    /**
     * Read on every access, so a changed setting applies to the next analysis.
     */
    private val windowSize: Int get() = scope.indexConfiguration.windowSize

    fun analyze(ast: LighterAST): List<HashFragment> {
        // Fragments that compare equal are kept once, and discovery order is preserved.
        val fragments = LinkedHashSet<HashFragment>()
        val cache = LighterAstNodeHashCache()
        var nextId = 0
        fun visit(node: LighterASTNode): NodeInfo {
            // Ids are handed out in preorder, before the children are visited.
            val id = nextId++
            val children = ast.getChildren(node).filter { !scope.isNoise(ast, it) }.map { visit(it) }
            val hash = scope.hashOf(cache, ast, node, children)
            cache.cache(node, hash)
            val weight = scope.weightOf(ast, node) + children.sumOf { it.weight }
            // Example: with windowSize 15, a node weighing 1 whose children sum to 14 is recorded
            // whole.
            if (weight >= windowSize && !scope.isIgnoredAsDuplicate(ast, node)) {
                fragments.add(HashFragment(hash, CodeFragment.of(id, 0..0, TextRange(node.startOffset, node.endOffset))))
            }
            if (scope.shouldAnalyzeChildSubsequences(ast, node)) {
                for (run in childRuns(ast, children)) {
                    for (window in run.weightedWindow(windowSize) { it.weight }) {
                        // The position is taken in the full child list, so child indices stay
                        // correct even when ignored children split the runs.
                        val first = children.indexOf(window.first())
                        val range = TextRange(window.first().node.startOffset, window.last().node.endOffset)
                        fragments.add(HashFragment(nodeListHash(window), CodeFragment.of(id, first until first + window.size, range)))
                    }
                }
            }
            return NodeInfo(node, hash, weight)
        }
        scope.findIndexedElements(ast).forEach { visit(it) }
        return fragments.toList()
    }

    private fun childRuns(ast: LighterAST, children: List<NodeInfo>): List<List<NodeInfo>> {
        val runs = mutableListOf(mutableListOf<NodeInfo>())
        for (child in children) {
            if (scope.isIgnoredAsDuplicate(ast, child.node)) runs.add(mutableListOf()) else runs.last().add(child)
        }
        // A single child cannot form a subsequence of siblings, so one-element runs are dropped.
        return runs.filter { it.size > 1 }
    }

    fun getFragmentWeight(file: PsiFile, range: TextRange): Int {
        val ast = file.node.lighterAST
        fun weightIn(node: LighterASTNode): Int = when {
            node.endOffset <= range.startOffset || node.startOffset >= range.endOffset -> 0
            else -> {
                // A node adds its own weight only when it lies fully inside the range; a partly
                // overlapping node contributes only through its children.
                val own = if (node.startOffset >= range.startOffset && node.endOffset <= range.endOffset) scope.weightOf(ast, node) else 0
                own + ast.getChildren(node).filter { !scope.isNoise(ast, it) }.sumOf { weightIn(it) }
            }
        }
        return weightIn(ast.root)
    }
}
