/*
 * Per-language index settings whose defaults are window size 15, indexing on, identifiers
 * anonymized, and literals and functions kept.
 */
package com.jetbrains.clones.configuration

import com.jetbrains.clones.languagescope.common.CommonDuplicateIndexConfiguration

data class DuplicateLanguageState(
    override var windowSize: Int = 15,
    override var isEnabled: Boolean = true,
    var anonymizeIdentifiers: Boolean = true,
    var anonymizeLiterals: Boolean = false,
    var anonymizeFunctions: Boolean = false
) : DuplicateIndexConfiguration {
    companion object {
        /**
         * Copies the old fields by position, so their order must match the constructor's parameter
         * order.
         */
        @Suppress("DEPRECATION")
        fun convertFromOldSettings(configuration: CommonDuplicateIndexConfiguration) = DuplicateLanguageState(
            configuration.windowSize,
            configuration.isEnabled,
            configuration.anonymizeIdentifiers,
            configuration.anonymizeLiterals,
            configuration.anonymizeFunctions
        )
    }
}
