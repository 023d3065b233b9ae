/*
 * Asks the user a yes/no question through the password provider, always running the callBeforeIO
 * hook before the prompt.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.SshHostKeyVerifier
import com.intellij.ssh.SshPasswordProvider

class YesNoPrompt(private val hostKeyVerifier: SshHostKeyVerifier,
                  private val callBeforeIO: () -> Unit,
                  private val sshPasswordProvider: SshPasswordProvider) : (String) -> Boolean {
  override fun invoke(msg: String): Boolean {
    // The hook runs first on every call, before any user interaction.
    callBeforeIO.invoke()
    return sshPasswordProvider.promptYesNo(msg)
  }
}
