/*
 * Shows a modal dialog holding an EmbeddableOptions panel, with its title built from the options'
 * name. Pressing OK saves the options and requests a rebuild of the hash fragment index before the
 * dialog closes.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.index.HashFragmentIndex
import javax.swing.JComponent

class DuplicatesIndexSettingsDialog(private val options: EmbeddableOptions) : DialogWrapper(null, false) {
  init {
    title = DuplicatesBundle.getMessage("duplicate.settings.index.title", options.name)
    init()
  }

  override fun createCenterPanel(): JComponent = options.createPanel()

  override fun doOKAction() {
    options.save()
    HashFragmentIndex.requestRebuild()
    super.doOKAction()
  }

}
