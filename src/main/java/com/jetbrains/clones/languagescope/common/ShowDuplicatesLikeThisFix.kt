/*
 * A quick fix that opens the clone it was created with in the project's duplicate view.
 */
package com.jetbrains.clones.languagescope.common

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.project.Project
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.clones.toolwindow.DuplicateViewManager

class ShowDuplicatesLikeThisFix(val textClone: TextClone) : LocalQuickFix {
    override fun getFamilyName(): String = DuplicatesBundle.getMessage("duplicate.inspection.fix.show.family")

    /**
     * The fix only opens a view and edits no code, so it runs outside a write action.
     */
    override fun startInWriteAction(): Boolean = false

    override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
        DuplicateViewManager.getInstance(project).showClonesData(textClone)
    }
}
