/*
 * Per-language persistent index settings stored under a key built from the language name. They
 * expose a window size, three anonymization flags and an enabled switch, and are deprecated in
 * favour of the shared settings registry.
 */
package com.jetbrains.clones.languagescope.common

import com.jetbrains.clones.configuration.BooleanProperty
import com.jetbrains.clones.configuration.DuplicateIndexConfiguration
import com.jetbrains.clones.configuration.IntProperty
import com.jetbrains.clones.configuration.PersistentIdeaSettings

@Deprecated(
    "Use common duplicate settings instead",
    ReplaceWith("CommonDuplicateSettings.getInstance().getOrRegister(language)")
)
class CommonDuplicateIndexConfiguration(val language: String) :
    PersistentIdeaSettings("duplicate.index.options.${language}"), DuplicateIndexConfiguration {
    override var windowSize by IntProperty(15)
    var anonymizeLiterals by BooleanProperty(false)
    var anonymizeIdentifiers by BooleanProperty(true)
    var anonymizeFunctions by BooleanProperty(false)

    private var enabledLanguage by BooleanProperty(true)

    /**
     * The enabled state is kept in a private persisted flag that defaults to true; this property
     * only forwards to it.
     */
    override var isEnabled: Boolean
        get() = this.enabledLanguage
        set(value) {
            this.enabledLanguage = value
        }
}
