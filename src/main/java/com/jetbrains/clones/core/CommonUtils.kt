/*
 * Supports clone detection by cutting weighted lists into overlapping windows, folding hashes into
 * one Long with a base-37 polynomial, and collecting AST nodes. The window functions rely on a
 * prefix-sum list built once per call.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode

// Starts with the shortest prefix whose total weight reaches minWeight, then slides the window forward
// (dropping the first element, growing the end by one, or both) while it still fits in the list.
fun <T> List<T>.weightedWindow(minWeight: Int, weightBy: (T) -> Int): List<List<T>> {
    fun List<Int>.cumulativeSum(): List<Int> {
        var sum = 0
        return map { sum += it; sum }
    }

    val cumulativeWeights = map { weightBy(it) }.cumulativeSum()

    // Clamping gives position -1 a weight of 0 and any position past the end the total, so
    // weightOf(0..k) is a plain prefix sum.
    fun getCumulativeWeight(position: Int): Int =
        if (position in cumulativeWeights.indices) cumulativeWeights[position] else if (position >= cumulativeWeights.size) cumulativeWeights.lastOrNull() ?: 0 else 0

    fun weightOf(range: IntRange): Int {
        return getCumulativeWeight(range.last) - getCumulativeWeight(range.first - 1)
    }

    fun findNext(window: IntRange): IntRange {
        return if (weightOf(window.first + 1..window.last) >= minWeight) {
            (window.first + 1..window.last)
        } else if (weightOf(window.first + 1..window.last + 1) >= minWeight) {
            (window.first + 1..window.last + 1)
        } else (window.first..window.last + 1)
    }

    // Returns empty when the total weight never reaches minWeight.
    val firstEnd = (0..size).find { weightOf(0..it) >= minWeight } ?: return emptyList()
    // Example: weights [2,1,3] and minWeight 3 give windows 0..1, 1..2 and 2..2, then stop at
    // 2..3.
    return generateSequence(IntRange(0, firstEnd)) { findNext(it) }
        .takeWhile { it.last < size }
        .map { slice(it) }
        .toList()
}

/**
 * Overflow wraps silently, and an empty list hashes to 0.
 */
fun List<Long>.longHash(): Long {
    var hash = 0L
    for (i in this) {
        hash = hash * 37 + i
    }
    return hash
}

fun nodeListHash(nodes: List<NodeHash>): Long {
    var hash = 0L
    for (node in nodes) {
        hash = hash * 37 + node.hash
    }
    return hash
}

fun hashOf(node: LighterASTTokenNode, anonymized: Boolean): Long {
    // Anonymized hashing uses only the token type, so tokens with different text hash the same.
    return if (anonymized) node.tokenType.index.toLong() else node.text.hashCode().toLong()
}

fun nodeListHash(hasher: LightAstNodeHasher, nodes: List<LighterASTNode>): Long {
    var hash = 0L
    for (node in nodes) {
        hash = hash * 37 + hasher.getHashInfo(node).hash
    }
    return hash
}


/**
 * Does not look below a matching node, so nested matches are skipped; results are in depth-first
 * order.
 */
fun findFirstChildren(ast: LighterAST, node: LighterASTNode, condition: (LighterASTNode) -> Boolean): List<LighterASTNode> {
    fun collect(node: LighterASTNode, collector: MutableList<LighterASTNode>) {
        if (condition(node)) {
            collector.add(node)
        } else {
            ast.getChildren(node).forEach { collect(it, collector) }
        }
    }
    val collector = arrayListOf<LighterASTNode>()
    collect(node, collector)
    return collector
}
