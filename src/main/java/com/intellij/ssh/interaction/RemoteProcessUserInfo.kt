/*
 * Answers the SSH layer's requests for credentials and prompts. The passphrase and password come
 * from the stored credentials, and interactive prompts go to the connection owner unless the
 * progress indicator has been canceled.
 */
package com.intellij.ssh.interaction

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.remote.RemoteCredentials
import com.intellij.ssh.SshPasswordProvider

class RemoteProcessUserInfo(private val owner: ConnectionOwner,
                            private val credentials: RemoteCredentials,
                            private val progressIndicator: ProgressIndicator?) : SshPasswordProvider {
  override val passphrase: String? get() = credentials.passphrase

  override val password: String? get() = credentials.password

  /**
   * A canceled indicator answers no without showing any prompt to the user.
   */
  override fun promptYesNo(message: String): Boolean = !isCanceled() && owner.promptYesNo(message)

  override fun showMessage(message: String) = owner.showMessage(message)

  override fun askUserForPassword(message: String): Array<out String>? {
    if (isCanceled()) return null
    // The entered password is wrapped in a one-element array, and null is returned when the owner
    // gives no password.
    return owner.askPassword(message)?.let { arrayOf(it) }
  }

  /**
   * Having no indicator at all counts as not canceled.
   */
  private fun isCanceled(): Boolean = progressIndicator?.isCanceled == true
}
