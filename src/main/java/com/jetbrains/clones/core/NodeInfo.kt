/*
 * Holds an AST node with its hash and weight as a NodeHash.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterASTNode

internal data class NodeInfo(override val node: LighterASTNode, override val hash: Long, val weight: Int) : NodeHash
