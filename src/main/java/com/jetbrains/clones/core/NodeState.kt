/*
 * Tracks a node during traversal: children already hashed into NodeInfo, and children still
 * queued.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterASTNode
import com.intellij.util.containers.Queue

private data class NodeState(
  val node: LighterASTNode,
  val processedChildren: List<NodeInfo>,
  internal val unprocessedChildren: Queue<LighterASTNode>,
)
