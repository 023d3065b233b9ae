/*
 * Shows two text ranges side by side in a read-only diff panel. Each setter turns a range marker
 * into diff content. Only when that works does it replace that side's content, marker and
 * description. It then always rebuilds the request from both sides. Both sides start as empty
 * content, so after a single setter call the panel compares one fragment against nothing.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.diff.DiffManager
import com.intellij.diff.contents.DiffContent
import com.intellij.diff.contents.EmptyContent
import com.intellij.diff.requests.SimpleDiffRequest
import com.intellij.diff.util.DiffUserDataKeys
import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.jetbrains.clones.presentation.PreviewPanel
import com.jetbrains.clones.structures.TextFragment

import javax.swing.JComponent

internal class DiffController(
    val project: Project,
    parent: Disposable,
) {

    private val diffPanel = DiffManager.getInstance().createRequestPanel(project, parent, null).apply {
        // The read-only hint is set once at creation and applies to every request shown later, so
        // fragments cannot be edited from the diff.
        putContextHints(DiffUserDataKeys.FORCE_READ_ONLY, true)
    }

    private var leftContent: DiffContent = EmptyContent()
    private var leftDescription: String = ""
    var leftRange: RangeMarker? = null
        private set

    private var rightContent: DiffContent = EmptyContent()
    private var rightDescription: String = ""
    var rightRange: RangeMarker? = null
        private set

    val component: JComponent
        get() = diffPanel.component

    fun setLeft(rangeMarker: RangeMarker, description: String) {
        // If the marker is invalid or has no file, this side keeps its previous content, range and
        // description, but the request is still re-sent.
        createContent(rangeMarker)?.let {
            leftContent = it
            leftRange = rangeMarker
            leftDescription = description
        }
        updateRequest()
    }

    fun setRight(rangeMarker: RangeMarker, description: String) {
        createContent(rangeMarker)?.let {
            rightContent = it
            rightRange = rangeMarker
            rightDescription = description
        }
        updateRequest()
    }

    /**
     * Returns null when the marker is no longer valid or its document has no backing file.
     */
    private fun createContent(marker: RangeMarker): DiffContent? {
        val file = FileDocumentManager.getInstance().getFile(marker.document)
        return if (marker.isValid && file != null) {
            // The fragment uses the marker's offsets at the moment of the call, so later edits are
            // not reflected until a setter runs again.
            val fragment = TextFragment(file, TextRange(marker.startOffset, marker.endOffset))
            PreviewPanel.createContent(project, fragment)
        } else {
            null
        }
    }

    private fun updateRequest() {
        // A fresh request is built on every call, so calling setLeft and then setRight sends two
        // requests in turn.
        diffPanel.setRequest(SimpleDiffRequest(null, leftContent, rightContent, leftDescription, rightDescription))
    }
}
