/*
 * Logs failures to apply OpenSSH settings.
 */
@file:JvmName("SshSessionKt")

package com.intellij.ssh

import com.intellij.openapi.diagnostic.Logger
import com.intellij.ssh.diagnostic.orWebDeploymentLogger
import com.jcraft.jsch.JSchException

private val LOG: Logger = Logger.getInstance("#com.intellij.ssh.SshSession").orWebDeploymentLogger()

internal fun logApplyFailure(subject: String, e: JSchException) {
  // Failures saying something is already registered are dropped silently.
  if (e.message?.contains(" is already registered.") == true) return
  // The stack trace is logged only at debug level; otherwise only the message is logged, at info.
  if (LOG.isDebugEnabled) {
    LOG.debug("Failed to apply OpenSSH $subject", e)
  } else {
    LOG.info("Failed to apply OpenSSH $subject: ${e.message}")
  }
}
