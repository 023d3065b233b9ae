/*
 * Base language scope that connects a language to the shared duplicate settings and the common
 * configuration UI. Subclasses supply languageName, and duplicates that are found pass through
 * unchanged.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.clones.configuration.CommonDuplicateSettings
import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import com.jetbrains.clones.configuration.DuplicateLanguageState
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.structures.TextClone
import javax.swing.JPanel

abstract class CommonDuplicateScope : DuplicateScope {
    /**
     * This is resolved lazily on first access because languageName comes from the subclass, and
     * the lookup registers the language when it is absent.
     */
    override val indexConfiguration: DuplicateLanguageState by lazy {
        CommonDuplicateSettings.getInstance().getOrRegister(languageName)
    }

    override fun createIndexConfigurable(): Configurable =
        DuplicatesCommonConfigurable(languageName, indexConfiguration)

    /**
     * The cast throws ClassCastException if state is not a CommonDuplicateInspectionConfiguration,
     * such as the one createDefaultConfiguration returns.
     */
    override fun createConfigurationPanel(state: DuplicateInspectionConfiguration): JPanel =
        createCommonOptionsPanel(this, state as CommonDuplicateInspectionConfiguration)

    override fun createDefaultConfiguration(): CommonDuplicateInspectionConfiguration =
        CommonDuplicateInspectionConfiguration(45, true)

    override fun processDuplicate(project: Project, textClone: TextClone): TextClone? = textClone
}
