/*
 * Project service that shows clone reports in a bottom tool window, with one tab per report.
 * showClonesData fetches or registers the window, which comes back hidden and unavailable. It then
 * makes the window available and adds and selects the new tab only in the show callback. Each tab
 * holds a panel listing the main fragment and then its duplicates, and the panel is disposed with
 * the tab. Closing the last tab hides the window and makes it unavailable again.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.RegisterToolWindowTask
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManagerAdapter
import com.intellij.ui.content.ContentManagerEvent
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.structures.TextClone

class DuplicateViewManager(val project: Project) {

    /**
     * Registered under the bundle-provided id at the bottom anchor, and not usable while indexing
     * is in progress.
     */
    private fun registerToolwindow(): ToolWindow {
        val window = ToolWindowManager.getInstance(project).registerToolWindow(
            RegisterToolWindowTask(
                id = toolWindowId,
                anchor = ToolWindowAnchor.BOTTOM,
                canWorkInDumbMode = false
            )
        )
        // Hide the tool window once its last tab is closed
        window.contentManager.addContentManagerListener(object : ContentManagerAdapter() {
            override fun contentRemoved(event: ContentManagerEvent) {
                if (event.content.manager!!.contents.isEmpty()) {
                    // Availability is turned off in the hide callback, so the window's button goes
                    // away only after hiding finishes.
                    window.hide { window.setAvailable(false) }
                }
            }
        })

        return window
    }

    fun showClonesData(report: TextClone) {
        val window = getOrCreateToolWindow() ?: return
        window.setAvailable(true)
        // The tab is created inside the callback, so it is added after the window is shown.
        window.show {
            val content = createContent(window, report)
            window.contentManager.addContent(content)
            window.contentManager.setSelectedContent(content)
        }
    }

    /**
     * Always returns a hidden, unavailable window; the caller must set it available before showing
     * it.
     */
    private fun getOrCreateToolWindow(): ToolWindow {
        val toolWindow = ToolWindowManager.getInstance(project).getToolWindow(toolWindowId) ?: registerToolwindow()
        toolWindow.hide(null)
        toolWindow.setAvailable(false)
        return toolWindow
    }

    private fun createContent(window: ToolWindow, clone: TextClone): Content {
        // The main fragment goes first, so the panel lists it ahead of its duplicates.
        val fragments = listOf(clone.main) + clone.duplicates
        val panel = ShowAllDuplicatesPanel(project, fragments)
        val lines = clone.main.lines
        // The tab title combines the main file's presentable name with the first and last values
        // of the main fragment's lines.
        val tabName = DuplicatesBundle.getMessage(
            "duplicate.toolwindow.class",
            clone.main.file.presentableName,
            lines.first,
            lines.last
        )
        return window.contentManager.factory.createContent(panel, tabName, false).apply {
            preferredFocusableComponent = panel.preferredFocusableComponent
            // The disposer and dispose flag make closing the tab dispose the panel and whatever it
            // holds.
            setDisposer(panel)
            setShouldDisposeContent(true)
        }
    }

    companion object {
        /**
         * The id is read from the bundle once and shared by lookup and registration.
         */
        private val toolWindowId = DuplicatesBundle.getMessage("duplicate.toolwindow.id")

        /**
         * Returns the single instance held by the project's service container.
         */
        fun getInstance(project: Project): DuplicateViewManager = project.service<DuplicateViewManager>()
    }
}
