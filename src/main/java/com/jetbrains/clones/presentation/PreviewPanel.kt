/*
 * Builds diff content holding only the text of a fragment's range, read from the file's current
 * document. A file with no document gives empty content.
 */
package com.jetbrains.clones.presentation

import com.intellij.diff.contents.DiffContent
import com.intellij.diff.contents.DocumentContent
import com.intellij.diff.contents.EmptyContent
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.jetbrains.clones.structures.TextFragment

object PreviewPanel {
    fun createContent(project: Project, fragment: TextFragment): DiffContent {
        val document = FileDocumentManager.getInstance().getDocument(fragment.file) ?: return EmptyContent()
        // The range must lie inside the document text, or substring throws.
        return DocumentContent(document.text.substring(fragment.range.startOffset, fragment.range.endOffset))
    }
}
