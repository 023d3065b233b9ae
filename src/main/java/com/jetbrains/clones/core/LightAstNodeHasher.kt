/*
 * Computes and memoizes a hash and a weight for each lighter AST node, ignoring children that the
 * scope marks as noise. Tokens hash their text, or only their type index when anonymized. Other
 * nodes get the scope's normalized hash, with this hasher passed in.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.jetbrains.clones.languagescope.DuplicateScope

@Deprecated(message = "Use LighterAstNodeHashCache instead", level = DeprecationLevel.WARNING)
class LightAstNodeHasher(private val scope: DuplicateScope, private val ast: LighterAST) {
  private val nodeHashes = HashMap<LighterASTNode, HashInfo>()
  /**
   * Each node is computed only once; later calls, including the recursive ones made for weights,
   * read the cache.
   */
  fun getHashInfo(node: LighterASTNode): HashInfo {
    if (!nodeHashes.containsKey(node)) {
      val children = ast.getChildren(node)
      val childrenToConsider = children.filter { !scope.isNoise(ast, it) }
      
      computeAndCache(node, childrenToConsider)
    }
    return nodeHashes[node]!!
  }
  
  /**
   * A single node returns its own info; several nodes get one hash combined from their hashes in
   * list order, plus their summed weights.
   */
  fun getRangeInfo(nodes: List<LighterASTNode>): HashInfo {
    require(nodes.isNotEmpty())
    return if (nodes.size == 1) {
      getHashInfo(nodes[0])
    } else {
      val nodeHashes = nodes.map { getHashInfo(it) }
      val longHash = nodeHashes.map { it.hash }.longHash()
      val totalWeight = nodeHashes.sumOf { it.weight }
      HashInfo(longHash, totalWeight)
    }
  }
  
  fun computeAndCache(node: LighterASTNode, children: List<LighterASTNode>) {
    when (node) {
      is LighterASTTokenNode -> cacheTokenInfo(node)
      else -> cacheNodeInfo(node, children)
    }
  }
  
  private fun cacheTokenInfo(node: LighterASTTokenNode) {
    val hash = tokenHash(node)
    val weight = scope.weightOf(ast, node)
    nodeHashes[node] = HashInfo(hash, weight)
  }
  
  private fun cacheNodeInfo(node: LighterASTNode, children: List<LighterASTNode>) {
    val hash = scope.getNormalizedHash(this, ast, node, children)
    // Weight is the subtree total: for example, children weighing 2 and 3 plus the node's own
    // weight of 1 give 6.
    val weight = children.sumOf { getHashInfo(it).weight } + scope.weightOf(ast, node)
    nodeHashes[node] = HashInfo(hash, weight)
  }
  
  private fun tokenHash(token: LighterASTTokenNode): Long {
    return if (scope.isAnonymized(ast, token)) {
      token.tokenType.index.toLong()
    }
    else {
      token.text.hashCode().toLong()
    }
  }
}
