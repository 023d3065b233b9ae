/*
 * Provides a low-priority quick fix that hides a duplicate by raising the scope's minimum size in
 * the inspection settings for the file to just above the fragment's weight. applyFix computes the
 * weight, and replaceMinSize writes the new size and returns the prior one. An undoable action
 * registered on the file then swaps between the old and new sizes.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.codeInsight.intention.LowPriorityAction
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.command.undo.BasicUndoableAction
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.profile.codeInspection.InspectionProjectProfileManager
import com.intellij.psi.PsiManager
import com.intellij.util.Consumer
import com.jetbrains.clones.DuplicateInspection
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.core.DuplicateAnalyzer
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.structures.TextClone

class HideDuplicatesFix(val duplicateScope: DuplicateScope, val textClone: TextClone) : LocalQuickFix, LowPriorityAction {
  override fun getFamilyName(): String = DuplicatesBundle.getMessage("duplicate.inspection.fix.hide.family")
  /**
   * applyFix is not wrapped in a write action; it changes inspection profile settings rather than
   * the file's contents.
   */
  override fun startInWriteAction(): Boolean = false

  override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
    val file = descriptor.psiElement.containingFile.virtualFile
    val analyzer = DuplicateAnalyzer(duplicateScope)
    // One above this fragment's weight; for example, a weight of 40 sets the minimum to 41.
    val newMinSize = analyzer.getFragmentWeight(descriptor.psiElement.containingFile, textClone.main.range) + 1
    // A null result means the file has no PSI or the scope has no configuration; in that case no
    // undo action is registered.
    val oldMinSize = replaceMinSize(project, file, newMinSize) ?: return
    UndoManager.getInstance(project).undoableActionPerformed(object : BasicUndoableAction(file) {
      override fun undo() {
        // Undo writes back the size captured before the fix; redo reapplies the computed size.
        replaceMinSize(project, file, oldMinSize)
      }

      override fun redo() {
        replaceMinSize(project, file, newMinSize)
      }
    })
  }

  private fun replaceMinSize(project: Project, file: VirtualFile, newMinSize: Int): Int? {
    val targetFile = PsiManager.getInstance(project).findFile(file) ?: return null
    var oldMinSize: Int? = null
    val toolKey = Key.create<DuplicateInspection>("DuplicatedCode")
    InspectionProjectProfileManager.getInstance(project).currentProfile.modifyToolSettings(
      toolKey,
      targetFile,
      object : Consumer<DuplicateInspection> {
        override fun consume(duplicateInspection: DuplicateInspection) {
          val configuration = duplicateInspection.state.findConfiguration(duplicateScope)
          // Stays null when findConfiguration finds nothing or the consumer is never run, and that
          // null makes applyFix stop early.
          oldMinSize = configuration?.minSize
          configuration?.minSize = newMinSize
        }
      })
    return oldMinSize
  }
}
