/*
 * Describes a code region by parent node id, node index range and text span, built only through
 * the companion factories.
 */
package com.jetbrains.clones.structures

import com.intellij.openapi.util.TextRange

data class CodeFragment private constructor(
    val parentNodeId: Int,
    val nodeRange: IntRange,
    val textRange: TextRange
) {
    companion object {
        /**
         * Text-only form: node id and node range are fixed at 0 and 0..0.
         */
        fun of(textRange: TextRange) = CodeFragment(
            parentNodeId = 0,
            nodeRange = 0..0,
            textRange = textRange
        )

        fun of(parentNodeId: Int, nodeRange: IntRange, textRange: TextRange) = CodeFragment(
            parentNodeId = parentNodeId,
            nodeRange = nodeRange,
            textRange = textRange
        )
    }
}
