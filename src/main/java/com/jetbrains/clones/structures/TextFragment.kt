/*
 * Locates a text range inside a virtual file and maps it to line numbers through the file's
 * document.
 */
package com.jetbrains.clones.structures

import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile

data class TextFragment(
    val file: VirtualFile,
    val range: TextRange
) {

    override fun toString(): String = "${file.name} $range"

    // 1-based line numbers covered by the range
    val lines: IntRange get() {
        // Fails with IllegalStateException when the file has no document.
        val document = FileDocumentManager.getInstance().getDocument(file)
            ?: throw IllegalStateException("Document ${file.presentableName} not found.")
        val startLine = document.getLineNumber(range.startOffset) + 1
        val endLine = document.getLineNumber(range.endOffset) + 1
        return startLine..endLine
    }

}
