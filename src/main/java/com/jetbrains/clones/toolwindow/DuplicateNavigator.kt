/*
 * Opens the file behind a range marker, puts the caret at the range start and highlights the range
 * with search-result colors. Only one set of highlights is kept at a time. Each successful
 * navigation first calls its own dispose to clear the previous highlighters from the editor they
 * were added to. It then adds the new ones into the same list and remembers the new editor.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.codeInsight.highlighting.HighlightManager
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.editor.colors.EditorColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer

internal class DuplicateNavigator(private val project: Project) : Disposable {

    private val highlightManager = HighlightManager.getInstance(project)
    /**
     * Filled by addRangeHighlight through the list passed in, and emptied only by dispose.
     */
    private var highlighters: MutableList<RangeHighlighter> = mutableListOf()
    /**
     * Editor that owns the current highlighters; removal needs the same editor the highlighters
     * were added to.
     */
    private var previousEditor: Editor? = null

    fun highlightAndNavigate(range: RangeMarker?) {
        range ?: return

        // Runs later on the UI thread in non-modal state, so the marker and file are checked again
        // inside because they may have become invalid meanwhile.
        ApplicationManager.getApplication().invokeLater({
            val file = FileDocumentManager.getInstance().getFile(range.document)
            if (!range.isValid || file == null || !file.isValid) return@invokeLater

            val descriptor = OpenFileDescriptor(project, file, range.startOffset)
            // The false argument opens the editor without moving focus to it.
            val editor = FileEditorManager.getInstance(project).openTextEditor(descriptor, false)

            editor?.let {
                // Previous highlights are removed only once a new editor is obtained, so a failed
                // open leaves the old highlight in place.
                Disposer.dispose(this)
                previousEditor = it

                val attributes = EditorColorsManager.getInstance().globalScheme.getAttributes(EditorColors.SEARCH_RESULT_ATTRIBUTES)
                // The hideByTextChange argument is false, so the highlight stays when the text is
                // edited.
                highlightManager.addRangeHighlight(
                    editor,
                    range.startOffset,
                    range.endOffset,
                    attributes,
                    false,
                    highlighters
                )
            }
        }, ModalityState.NON_MODAL)
    }

    /**
     * With no previous editor the list is only cleared, since there is no editor to remove
     * highlighters from.
     */
    override fun dispose() {
        previousEditor?.let { editor ->
            highlighters.forEach { highlighter ->
                highlightManager.removeSegmentHighlighter(editor, highlighter)
            }
        }
        highlighters.clear()
    }
}
