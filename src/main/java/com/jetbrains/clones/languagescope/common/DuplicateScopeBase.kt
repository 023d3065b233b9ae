/*
 * Supplies a default duplicate-detection setup for a language scope. The syntax tree's root is
 * indexed as one element, and index settings are created once per scope and edited through the
 * common configurable. Clones pass through unchanged.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.structures.TextClone
import javax.swing.JPanel

@Deprecated(message = "Use CommonDuplicateScope instead", replaceWith = ReplaceWith("CommonDuplicateScope"))
abstract class DuplicateScopeBase : DuplicateScope {
  /**
   * Created on first access and then reused, so every configurable from createIndexConfigurable is
   * given this same instance.
   */
  override val indexConfiguration: CommonDuplicateIndexConfiguration by lazy { CommonDuplicateIndexConfiguration(languageName) }

  override fun findIndexedElements(ast: LighterAST): List<LighterASTNode> = listOf(ast.root)
  override fun createIndexConfigurable(): Configurable = DuplicatesCommonConfigurable(languageName, indexConfiguration)
  override fun createConfigurationPanel(state: DuplicateInspectionConfiguration): JPanel =
    createCommonOptionsPanel(this, state as CommonDuplicateInspectionConfiguration)
  override fun createDefaultConfiguration(): CommonDuplicateInspectionConfiguration = CommonDuplicateInspectionConfiguration(45, true)

  /**
   * Returning the clone unchanged keeps every reported duplicate; the signature would also allow
   * null.
   */
  override fun processDuplicate(project: Project, textClone: TextClone): TextClone? = textClone
}
