/*
 * Provides a settings page with three check boxes that turn anonymization of identifiers,
 * functions and literals on or off in a DuplicateLanguageState. The boxes start from the state's
 * values. apply copies the boxes into the state, reset copies the state back into the boxes, and
 * isModified compares the two, so all three sync against that one state object.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.openapi.options.Configurable
import com.intellij.ui.components.JBCheckBox
import com.jetbrains.clones.configuration.DuplicateLanguageState
import com.jetbrains.clones.configuration.DuplicatesBundle
import javax.swing.JComponent

class DuplicatesCommonConfigurable(private val displayName: String,
                                   private val state : DuplicateLanguageState)
  : Configurable {

  /**
   * Accepts the older index configuration, converts it to a DuplicateLanguageState, and silences
   * the deprecation warning for that conversion.
   */
  @Suppress("DEPRECATION")
  constructor(name: String, configuration: CommonDuplicateIndexConfiguration)
    : this(name, DuplicateLanguageState.convertFromOldSettings(configuration))

  override fun getDisplayName(): String = displayName

  /**
   * Each box is built once, when the object is constructed, so every createComponent call places
   * these same instances rather than new ones.
   */
  internal val identifiersCheckBox: JBCheckBox
    = JBCheckBox(DuplicatesBundle.getMessage("duplicate.settings.index.identifiers"), state.anonymizeIdentifiers)
  internal val literalsCheckBox: JBCheckBox
    = JBCheckBox(DuplicatesBundle.getMessage("duplicate.settings.index.literals"), state.anonymizeLiterals)
  internal val functionsCheckBox: JBCheckBox
    = JBCheckBox(DuplicatesBundle.getMessage("duplicate.settings.index.functions"), state.anonymizeFunctions)

  /**
   * The rows are laid out as identifiers, functions, literals, which differs from the order the
   * labels are declared in.
   */
  override fun createComponent(): JComponent = anonymizationSettingsPanel {
    row { identifiersCheckBox() }
    row { functionsCheckBox() }
    row { literalsCheckBox() }
  }

  override fun apply() {
    state.anonymizeFunctions = functionsCheckBox.isSelected
    state.anonymizeLiterals = literalsCheckBox.isSelected
    state.anonymizeIdentifiers = identifiersCheckBox.isSelected
  }

  override fun reset() {
    identifiersCheckBox.isSelected = state.anonymizeIdentifiers
    literalsCheckBox.isSelected = state.anonymizeLiterals
    functionsCheckBox.isSelected = state.anonymizeFunctions
  }

  /**
   * True if any box differs from its field; for example, unticking only literals while the state
   * has them on returns true.
   */
  override fun isModified(): Boolean = state.anonymizeFunctions != functionsCheckBox.isSelected
    || state.anonymizeLiterals != literalsCheckBox.isSelected
    || state.anonymizeIdentifiers != identifiersCheckBox.isSelected
}
