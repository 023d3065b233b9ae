/*
 * Caches, per file and scope index version, the fragments DuplicateAnalyzer finds, grouped by
 * hash. getFileData fills the cache lazily and returns nothing when the scope is disabled or
 * rejects the file. getFragments walks the project content files whose type maps to the same scope
 * class and merges their maps into one map from hash to file fragments. requestRebuild empties the
 * cache, so the next queries analyze the files again.
 */
package com.jetbrains.clones.index

import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.jetbrains.clones.core.DuplicateAnalyzer
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.languagescope.DuplicateScopeExtension
import com.jetbrains.clones.structures.CodeFragment
import com.jetbrains.clones.structures.FileCodeFragment
import java.util.concurrent.ConcurrentHashMap

object HashFragmentIndex {
    /**
     * Because the key includes indexVersion, a new version misses the old entries, but they stay
     * in the map until it is cleared.
     */
    private val fileData = ConcurrentHashMap<Pair<VirtualFile, Int>, Map<Long, List<CodeFragment>>>()

    @JvmStatic
    fun requestRebuild() {
        fileData.clear()
    }

    fun getFileData(project: Project, scope: DuplicateScope, file: VirtualFile): Map<Long, List<CodeFragment>> {
        if (!scope.indexConfiguration.isEnabled || !scope.acceptsFile(project, file)) return emptyMap()
        return fileData.getOrPut(file to scope.indexVersion) {
            // This return leaves getFileData before anything is stored, so a file without PSI is
            // tried again on the next call.
            val psiFile = PsiManager.getInstance(project).findFile(file) ?: return emptyMap()
            DuplicateAnalyzer(scope).analyze(psiFile.node.lighterAST)
                .groupBy({ it.hash }, { it.codeFragment })
        }
    }

    fun getFragments(project: Project, scope: DuplicateScope): Map<Long, List<FileCodeFragment>> {
        val result = HashMap<Long, MutableList<FileCodeFragment>>()
        ProjectFileIndex.getInstance(project).iterateContent { file ->
            if (DuplicateScopeExtension.findDuplicateScope(file.fileType)?.javaClass == scope.javaClass) {
                for ((hash, fragments) in getFileData(project, scope, file)) {
                    result.getOrPut(hash) { mutableListOf() }.addAll(fragments.map { FileCodeFragment(file, it) })
                }
            }
            // Returning true keeps the content iteration going over every file.
            true
        }
        return result
    }
}
