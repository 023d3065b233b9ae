/*
 * Attaches a code fragment to the virtual file it comes from.
 */
package com.jetbrains.clones.structures

import com.intellij.openapi.vfs.VirtualFile

data class FileCodeFragment(
    val file: VirtualFile,
    val codeFragment: CodeFragment
)
