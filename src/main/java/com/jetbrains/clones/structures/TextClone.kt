/*
 * Groups a main text fragment with its duplicate text fragments.
 */
package com.jetbrains.clones.structures

data class TextClone(
    val main: TextFragment,
    val duplicates: List<TextFragment>
)
