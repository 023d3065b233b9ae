/*
 * Shows a set of duplicate text fragments as a clickable list and feeds chosen pairs to a
 * DiffController for side-by-side comparison. Each fragment becomes a DuplicateInfo holding a
 * range marker and a line-span description. Pressing a row's left or right icon sends that
 * fragment to that side of the diff, and a double click or Enter navigates to it in the editor.
 * One shared RowPanel draws every cell, and hover state recorded by the mouse listeners decides
 * which icons appear lit. On creation, the first two entries are loaded as left and right, and the
 * first is navigated to.
 */
package com.jetbrains.clones.toolwindow

import com.intellij.icons.AllIcons
import com.intellij.openapi.Disposable
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.util.Disposer
import com.intellij.ui.components.JBList
import com.intellij.util.ui.UIUtil
import com.jetbrains.clones.configuration.DuplicatesBundle
import com.jetbrains.clones.structures.TextFragment
import java.awt.Point
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.event.MouseMotionAdapter
import javax.swing.JList
import javax.swing.ListCellRenderer
import javax.swing.ListSelectionModel


/**
 * List of found duplicates. Includes two overlaid capabilities:
 * 1) users can select "left" and "right" sides from duplicates
 * 2) users can navigate to a given selected duplicate
 *
 * <br/>
 * When navigating with keyboard, if there is any selection, navigation
 * will go to the first selected duplicate.
 */
internal class DuplicatesList(duplicates: List<TextFragment>, private val diffController: DiffController) : JBList<DuplicateInfo>(), Disposable {
    /**
     * Every cell is drawn with this one instance, so mousePressed hit-tests against its button
     * bounds as laid out by the last render and treats them as valid for any row.
     */
    private val rowPanel = RowPanel()

    /**
     * Used only for the automatic navigation to the first entry in init, while navigator serves
     * user double clicks and Enter; dispose releases both.
     */
    private val firstNavigator = DuplicateNavigator(diffController.project)
    private val navigator = DuplicateNavigator(diffController.project)

    /**
     * Set by mouseMoved and cleared by mouseExited, so the renderer lights an icon only under the
     * pointer.
     */
    private var hoveredIndex: Int? = null
    private var hoverPoint: Point? = null

    init {
        // Fragments whose file yields no document are dropped, so a model index need not match the
        // position in duplicates.
        val entities = duplicates.mapNotNull { createDuplicateInfo(it) }
        model = JBList.createDefaultListModel(entities)
        addMouseListener(object  : MouseAdapter (){
            override fun mousePressed(e: MouseEvent) {
                val index = locationToIndex(e.point)
                // The first press of a double click arrives with clickCount 1 and takes the else
                // branch, so double-clicking on an icon also sends that entry to a side.
                if (e.clickCount == 2) {
                    navigator.highlightAndNavigate(model.getElementAt(index).range)
                }
                else {
                    // Button bounds are relative to the row panel, so the list point is shifted by
                    // the cell's origin before testing.
                    val point = e.point.toCellRelativePoint(index)
                    val element = model.getElementAt(index)

                    if (rowPanel.leftButton.bounds.contains(point))
                        diffController.setLeft(element.range, element.description)
                    if (rowPanel.rightButton.bounds.contains(point))
                        diffController.setRight(element.range, element.description)

                    // Repaint so the renderer re-reads leftRange and rightRange and updates the
                    // solid and grayed icons.
                    repaint()
                }
            }

            override fun mouseExited(e: MouseEvent?) {
                hoveredIndex = null
                hoverPoint = null
                repaint()
            }
        })

        addMouseMotionListener(object : MouseMotionAdapter() {
            override fun mouseMoved(e: MouseEvent) {
                val index = locationToIndex(e.point)
                hoveredIndex = index
                // For example, a pointer at (30, 55) over cell 2 whose origin is (0, 48) becomes
                // (30, 7) within that cell.
                hoverPoint = e.point.toCellRelativePoint(index)
                repaint()
            }
        })

        addKeyListener(object : KeyAdapter() {
            override fun keyPressed(e: KeyEvent) {
                if (e.keyCode == KeyEvent.VK_ENTER) {
                    val entityToNavigate = selectedValue
                    navigator.highlightAndNavigate(entityToNavigate?.range)
                }
            }
        })

        // With single selection, selectedValue in the Enter handler is the only selected entry, or
        // null when none is selected.
        selectionMode = ListSelectionModel.SINGLE_SELECTION

        // select first two, if there are at least two
        val modelSize = model.size
        // With zero or one entry, nothing is selected or sent to the diff.
        if (modelSize >= 2) {
            selectedIndex = 0

            val firstElement = model.getElementAt(0)
            firstNavigator.highlightAndNavigate(firstElement.range)
            diffController.setLeft(firstElement.range, firstElement.description)

            val secondElement = model.getElementAt(1)
            diffController.setRight(secondElement.range, secondElement.description)
        }
    }

    private fun createDuplicateInfo(textFragment: TextFragment): DuplicateInfo?
    {
        val duplicateRange = textFragment.range
        val duplicateDocument = FileDocumentManager.getInstance().getDocument(textFragment.file)
                ?: return null
        val markedRange = duplicateDocument.createRangeMarker(duplicateRange)
        val startDocumentLine = duplicateDocument.getLineNumber(duplicateRange.startOffset)
        val endDocumentLine = duplicateDocument.getLineNumber(duplicateRange.endOffset)
        val message = DuplicatesBundle.getMessage("duplicate.toolwindow.duplicate", startDocumentLine + 1, endDocumentLine + 1,
                textFragment.file.presentableName)
        val duplicateInfo = DuplicateInfo(markedRange, message)
        Disposer.register(this, duplicateInfo)
        return duplicateInfo
    }

    /**
     * indexToLocation gives the top-left corner of the cell in list coordinates.
     */
    private fun Point.toCellRelativePoint(index: Int): Point {
        val origin = indexToLocation(index)
        return Point(x - origin.x, y - origin.y)
    }

    /**
     * Each renderer returned here configures and hands back the same shared rowPanel for every
     * value.
     */
    override fun getCellRenderer(): ListCellRenderer<in DuplicateInfo> {
        return object: ListCellRenderer<DuplicateInfo> {
            override fun getListCellRendererComponent(list: JList<out DuplicateInfo>?,
                                                      value: DuplicateInfo,
                                                      index: Int,
                                                      isSelected: Boolean,
                                                      cellHasFocus: Boolean): RowPanel {
                rowPanel.apply {
                    // The labelled run lets the hover checks exit early while the background and
                    // foreground below are still applied.
                    run icons@{
                        label.text = value.description
                        // Solid when this entry's range is the one the controller holds on that
                        // side, grayed otherwise.
                        leftButton.icon =
                            if (diffController.leftRange == value.range)
                                AllIcons.Duplicates.SendToTheLeft
                            else
                                AllIcons.Duplicates.SendToTheLeftGrayed
                        rightButton.icon =
                            if (diffController.rightRange == value.range)
                                AllIcons.Duplicates.SendToTheRight
                            else
                                AllIcons.Duplicates.SendToTheRightGrayed

                        // Hover only lights an icon and never grays one, and only on the row under
                        // the pointer.
                        val hoverPoint = hoverPoint ?: return@icons
                        val hoveredIndex = hoveredIndex
                        if (hoveredIndex == null || hoveredIndex != index)
                            return@icons

                        if (leftButton.bounds.contains(hoverPoint))
                            leftButton.icon = AllIcons.Duplicates.SendToTheLeft

                        if (rightButton.bounds.contains(hoverPoint))
                            rightButton.icon = AllIcons.Duplicates.SendToTheRight
                    }

                    // Colours follow selection and focus so the reused panel does not carry the
                    // previous row's look.
                    UIUtil.changeBackGround(this, UIUtil.getListBackground(isSelected, cellHasFocus))
                    label.foreground = UIUtil.getListForeground(isSelected, cellHasFocus)

                }

                return rowPanel
            }
        }
    }

    /**
     * The DuplicateInfo entries registered as children in createDuplicateInfo are disposed through
     * Disposer with this list, so only the two navigators are released here.
     */
    override fun dispose() {
        Disposer.dispose(firstNavigator)
        Disposer.dispose(navigator)
    }
}
