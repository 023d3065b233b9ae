/*
 * Groups a main fragment with its duplicates and converts the group into a text-only clone.
 */
package com.jetbrains.clones.structures

data class CodeFragmentClone(
    val main: FileCodeFragment,
    val duplicates: List<FileCodeFragment>
) {
    /**
     * Drops node data and keeps only each fragment's file and text range.
     */
    fun asTextClone() = TextClone(main.toTextFragment(), duplicates.map { it.toTextFragment() })

    private fun FileCodeFragment.toTextFragment() = TextFragment(
        file = this.file,
        range = this.codeFragment.textRange
    )
}
