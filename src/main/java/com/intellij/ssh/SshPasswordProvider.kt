/*
 * Callbacks that SSH authentication uses to ask the user for secrets and confirmations; the
 * keyboard-interactive default forwards to a top-level function, passing this provider.
 */
package com.intellij.ssh

interface SshPasswordProvider {
  fun getPassphrase(): String?
  fun getPassword(): String?
  fun promptYesNo(message: String): Boolean
  fun showMessage(message: String)
  fun askUserForPassword(message: String): Array<String>?
  @JvmDefault
  fun promptKeyboardInteractive(destination: String?, name: String?, instruction: String?, prompt: Array<String>,
                                echo: BooleanArray): Array<String>? =
    promptKeyboardInteractive(prompt, echo, destination, name, instruction, this)
}
