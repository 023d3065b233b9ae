/*
 * An AST node together with the hash computed for it.
 */
package com.jetbrains.clones.core

import com.intellij.lang.LighterASTNode

interface NodeHash {
    val node: LighterASTNode
    val hash: Long
}
