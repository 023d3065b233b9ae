/*
 * Pairs a tracked range with a description; disposing it disposes the marker.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.RangeMarker

data class DuplicateInfo(
    val range: RangeMarker,
    val description: String
) : Disposable {
    override fun dispose() {
        range.dispose()
    }
}
