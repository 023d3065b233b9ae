/*
 * Builds a ConnectionOwner that shows Swing option dialogs, titled with the project name when
 * there is one. In a headless environment no dialog opens: questions are answered no, messages are
 * dropped and password requests return null.
 */
package com.intellij.ssh.interaction

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.JOptionPane
import javax.swing.JPasswordField

object ConnectionOwnerFactory {
  @JvmStatic
  fun createConnectionOwnerWithDialogMessages(project: Project?): ConnectionOwner = DialogConnectionOwner(project?.name)

  private class DialogConnectionOwner(private val projectName: String?) : ConnectionOwner {
    // Example: project "demo" gives the title "SSH (demo)", and no project gives "SSH".
    private val title: String get() = if (projectName != null) "SSH ($projectName)" else "SSH"

    override fun promptYesNo(message: String): Boolean =
      !GraphicsEnvironment.isHeadless() &&
      JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION

    override fun showMessage(message: String) {
      if (!GraphicsEnvironment.isHeadless()) JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE)
    }

    override fun askPassword(message: String): String? {
      if (GraphicsEnvironment.isHeadless()) return null
      val field = JPasswordField()
      // The message and the password field are passed together as the dialog body, so both appear
      // in one dialog.
      val result = JOptionPane.showConfirmDialog(null, arrayOf(message, field), title, JOptionPane.OK_CANCEL_OPTION)
      // Cancel, or closing the dialog, returns null instead of an empty password.
      return if (result == JOptionPane.OK_OPTION) String(field.password) else null
    }
  }
}
