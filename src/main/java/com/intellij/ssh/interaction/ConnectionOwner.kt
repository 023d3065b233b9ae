/*
 * Callbacks an SSH connection uses to ask the user yes/no questions, show messages and request a
 * password.
 */
package com.intellij.ssh.interaction

interface ConnectionOwner {
  fun promptYesNo(message: String): Boolean

  fun showMessage(message: String)

  fun askPassword(message: String): String?
}
