/*
 * Callbacks that SSH authentication uses to ask the user for secrets and confirmations; the
 * keyboard-interactive default forwards to a top-level function, passing this provider.
 */
package com.intellij.ssh

interface SshPasswordProvider {
  val passphrase: String?
  val password: String?
  fun promptYesNo(message: String): Boolean
  fun showMessage(message: String)
  fun askUserForPassword(message: String): Array<out String>?
  fun promptKeyboardInteractive(destination: String?, name: String?, instruction: String?, prompt: Array<out String>,
                                echo: BooleanArray): Array<out String>? =
    promptKeyboardInteractive(prompt, echo, destination, name, instruction, this)
}
