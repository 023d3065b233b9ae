/*
 * Edits the three anonymization flags of an XmlIndexConfiguration through checkboxes that are
 * built once, at construction, from the stored values. createComponent places one checkbox per
 * row. isModified compares each box with its stored flag, apply copies the boxes into the
 * configuration, and reset copies the configuration back into the boxes.
 */
package com.jetbrains.clones.languagescope.xml

import com.intellij.openapi.options.Configurable
import com.intellij.ui.components.JBCheckBox
import com.jetbrains.clones.languagescope.common.anonymizationSettingsPanel
import javax.swing.JComponent

class XMLDuplicateConfigurable(private val displayName: String,
                               private val configuration: XmlIndexConfiguration): Configurable {
  private val namesCheckBox = JBCheckBox(XmlDuplicatesBundle.message("duplicate.settings.xml.index.names"),
                                         configuration.anonymizeNames)
  private val attributesCheckBox = JBCheckBox(XmlDuplicatesBundle.message("duplicate.settings.xml.index.attributes"),
                                              configuration.anonymizeAttributes)
  private val textCheckBox = JBCheckBox(XmlDuplicatesBundle.message("duplicate.settings.xml.index.text"),
                                        configuration.anonymizeText)

  override fun getDisplayName(): String = displayName

  override fun createComponent(): JComponent {
    return anonymizationSettingsPanel {
      row { namesCheckBox() }
      row { attributesCheckBox() }
      row { textCheckBox() }
    }
  }

  /**
   * True as soon as any one of the three boxes differs from its stored flag.
   */
  override fun isModified(): Boolean =
    configuration.anonymizeNames != namesCheckBox.isSelected
    || configuration.anonymizeAttributes != attributesCheckBox.isSelected
    || configuration.anonymizeText != textCheckBox.isSelected


  override fun apply() {
    configuration.anonymizeNames = namesCheckBox.isSelected
    configuration.anonymizeAttributes = attributesCheckBox.isSelected
    configuration.anonymizeText = textCheckBox.isSelected
  }

  /**
   * Drops edits that were not applied by reloading the boxes from the configuration; the same
   * checkbox instances stay in the panel.
   */
  override fun reset() {
    namesCheckBox.isSelected = configuration.anonymizeNames
    attributesCheckBox.isSelected = configuration.anonymizeAttributes
    textCheckBox.isSelected = configuration.anonymizeText
  }

}
