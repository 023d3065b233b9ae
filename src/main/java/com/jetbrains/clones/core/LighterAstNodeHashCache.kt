/*
 * Maps AST nodes to hashes; caching a node again overwrites its hash, and get returns null for an
 * uncached node.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterASTNode

class LighterAstNodeHashCache {
  private val hashes = HashMap<LighterASTNode, Long>()
  
  fun cache(node: LighterASTNode, hash: Long) {
    hashes[node] = hash
  }
  
  fun get(node: LighterASTNode): Long? = hashes[node]
}
