/*
 * Splits the view into the duplicates list on the first fifth and the diff controller's component
 * in the rest. This panel is the parent disposable of both the controller and the list, so they
 * are released with it, and the list is the component meant to take focus.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.ui.OnePixelSplitter
import com.intellij.ui.components.JBScrollPane
import com.jetbrains.clones.structures.TextFragment
import javax.swing.JComponent

class ShowAllDuplicatesPanel(project: Project, duplicates: List<TextFragment>) : OnePixelSplitter(), Disposable {
    private val diffController = DiffController(project, this)
    private val duplicatesList = DuplicatesList(duplicates, diffController)

    val preferredFocusableComponent: JComponent
        get() = duplicatesList

    init {
        Disposer.register(this, duplicatesList)

        firstComponent = JBScrollPane(duplicatesList)
        secondComponent = diffController.component
        proportion = 0.2f
    }
}
