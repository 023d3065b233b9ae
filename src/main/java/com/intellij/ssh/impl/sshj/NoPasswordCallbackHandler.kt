/*
 * Answers GSSAPI credential callbacks without asking the user: a name request gets an empty name,
 * a password request gets an empty password, and any other callback is only logged, so
 * authentication cannot go on with real credentials.
 */
package com.intellij.ssh.impl.sshj

import javax.security.auth.callback.Callback
import javax.security.auth.callback.CallbackHandler
import javax.security.auth.callback.NameCallback
import javax.security.auth.callback.PasswordCallback

class NoPasswordCallbackHandler : CallbackHandler {
  override fun handle(callbacks: Array<Callback>) {
    for (callback in callbacks) {
      when (callback) {
        is NameCallback -> {
          SSHJ_LOG.warn("GSSAPI wants principal's name but password dialog window still not implemented. " +
                        "Rejecting authentication.")
          callback.name = ""
        }
        is PasswordCallback -> {
          SSHJ_LOG.warn("GSSAPI wants principal's password but password dialog window still not implemented. " +
                        "Rejecting authentication.")
          callback.password = CharArray(0)
        }
        else -> SSHJ_LOG.warn("Unexpected GSSAPI callback: $callback")
      }
    }
  }
}
