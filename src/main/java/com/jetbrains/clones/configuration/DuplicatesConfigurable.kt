/*
 * Builds the settings page that lists each duplicate-index configurable with a checkbox next to a
 * card showing its own settings. The map from configurable to its stored enabled flag is built
 * lazily on first use and stays fixed afterwards. `createPanel` fills the checkbox list and the
 * cards in the same order and keeps the list. `isModified`, `apply` and `reset` compare that list
 * with the stored flags and call each configurable. Any apply asks for a rebuild of the hash
 * fragment index.
 */
package com.jetbrains.clones.configuration

import com.intellij.ide.IdeBundle
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.ui.CheckBoxList
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.clones.index.HashFragmentIndex
import java.awt.BorderLayout
import java.awt.CardLayout
import javax.swing.JComponent
import javax.swing.JPanel

class DuplicatesConfigurable : SearchableConfigurable {
  /**
   * Built on first access so that creating this object does not yet build any configurable.
   */
  private val configurableSettings: Lazy<Map<Configurable, DuplicateIndexConfiguration>> = lazy {
    configurableSettingsMap()
  }

  private val settingsMap: Map<Configurable, DuplicateIndexConfiguration>
    get() = configurableSettings.value

  private var checkBoxList: CheckBoxList<Configurable>? = null

  override fun getId(): String = "duplicates.index"

  override fun getDisplayName(): String = IdeBundle.message("configurable.DuplicatesConfigurable.display.name")

  override fun getHelpTopic(): String = "settings.editor.duplicates"

  override fun isModified(): Boolean = settingsMap.keys.any { isConfigurableModified(it) }

  /**
   * An entry counts as modified when its checkbox differs from the stored flag or its own settings
   * changed; before the panel exists the null selection never equals a stored flag, so every entry
   * counts.
   */
  private fun isConfigurableModified(configurable: Configurable): Boolean = checkBoxList?.isItemSelected(configurable) != settingsMap[configurable]?.isEnabled || configurable.isModified

  override fun createComponent(): JComponent = createPanel()

  override fun apply() {
    settingsMap.keys.filter { isConfigurableModified(it) }.forEach { applyConfigurable(it) }
    // The rebuild is requested on every apply, whichever entries changed.
    HashFragmentIndex.requestRebuild()
  }

  private fun applyConfigurable(configurable: Configurable) {
    // With no panel there is no checkbox state, so neither the flag nor the configurable's own
    // settings are written.
    val isEnabled = checkBoxList?.isItemSelected(configurable)
    if (isEnabled != null) {
      settingsMap[configurable]?.isEnabled = isEnabled
      configurable.apply()
    }
  }

  override fun reset() {
    // Only entries that differ are reverted, each followed by a repaint so the restored checkbox
    // shows.
    settingsMap.keys.filter { isConfigurableModified(it) }.forEach {
      resetConfigurable(it)
      checkBoxList?.repaint()
    }
  }

  private fun resetConfigurable(configurable: Configurable) {
    settingsMap[configurable]?.let {
      configurable.reset()
      checkBoxList?.setItemSelected(configurable, it.isEnabled)
    }
  }

  private fun createPanel(): JPanel {
    val panel = JPanel()
    panel.layout = BorderLayout(JBUI.scale(2), JBUI.scale(2))

    val layout = CardLayout()
    val cardsPanel = JPanel(layout)
    cardsPanel.border = JBUI.Borders.empty(2, 6)
    panel.add(cardsPanel, BorderLayout.CENTER)

    val checkBoxList = CheckBoxList<Configurable>()
    checkBoxList.border = JBUI.Borders.empty(2, 6, 2, 24)
    for ((configurable, configuration) in settingsMap) {
      val displayName = configurable.displayName
      val component = configurable.createComponent()
      // Configurables without a component are left out of both the list and the cards, which keeps
      // the two in the same order.
      if (component != null) {
        checkBoxList.addItem(configurable, displayName, configuration.isEnabled)
        // Each card is keyed by display name, which the selection listener uses to bring it
        // forward.
        cardsPanel.add(component, displayName)
      }
    }

    // Show the settings card of the selected item
    checkBoxList.addListSelectionListener {
      val index = checkBoxList.selectedIndex
      if (index >= 0) {
        val selected = checkBoxList.getItemAt(index)
        if (selected != null) {
          layout.show(cardsPanel, selected.displayName)
        }
      }
    }
    // Cards are added in list order, so the checkbox index matches the card index
    checkBoxList.setCheckBoxListListener { index, value ->
      if (index >= 0 && index < cardsPanel.componentCount) {
        UIUtil.setEnabled(cardsPanel.getComponent(index), value, true)
      }
    }

    // Selecting the first row makes its card show at once; an empty list has nothing to select.
    if (!checkBoxList.isEmpty()) {
      checkBoxList.selectedIndex = 0
    }
    panel.add(JBScrollPane(checkBoxList), BorderLayout.WEST)

    this.checkBoxList = checkBoxList
    return panel
  }

  override fun disposeUIResources() {
    // Dropping the list makes `apply` skip writes until a new panel is created; each entry releases
    // the component it made for its card.
    checkBoxList = null
    settingsMap.keys.forEach { it.disposeUIResources() }
  }
}
