/*
 * Finds the DuplicateScope registered for a file type or language through the duplicate scope
 * extension point. A file type resolves only when it is tied to a language, otherwise the result
 * is null. A language resolves by walking from it through its base languages and taking the first
 * one with a registered scope, so a derived language falls back to its base's scope.
 */
package com.jetbrains.clones.languagescope

import com.intellij.lang.Language
import com.intellij.lang.LanguageExtensionPoint
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.LanguageFileType

class DuplicateScopeExtension {
    companion object {
        const val EP_NAME = "com.intellij.duplicateScope"
        internal val extensionPoint =
            ExtensionPointName<LanguageExtensionPoint<DuplicateScope>>(EP_NAME)

        fun findDuplicateScope(fileType: FileType): DuplicateScope? {
            if (fileType is LanguageFileType) {
                return findDuplicateScope(fileType.language)
            }

            return null
        }

        fun findAllUniqueDuplicateScopes(): List<DuplicateScope> =
            extensionPoint.extensions.map { it.instance }.distinctBy { it::class.java }

        fun findDuplicateScope(language: Language): DuplicateScope? {
            // The sequence stops when baseLanguage is null; more specific languages are checked
            // before their bases, and for each, the first extension whose language id matches
            // wins.
            return generateSequence(language) {
                    it.baseLanguage
                }.mapNotNull { lang ->
                    extensionPoint.extensions
                        .firstOrNull { ext ->
                            ext.language == lang.id
                        }
                        ?.instance
                }
                .firstOrNull()
        }
    }
}
