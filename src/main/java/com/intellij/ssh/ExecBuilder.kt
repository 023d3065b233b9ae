/*
 * Opens an exec channel for one command over the pooled session for the builder's config.
 */
package com.intellij.ssh

import com.intellij.ssh.channels.ExecChannel
import java.util.concurrent.TimeUnit

class ExecBuilder(sessionConfig: SessionConfig, val command: String) : AbstractProcessBuilder<ExecBuilder>(sessionConfig) {
  override fun getThis(): ExecBuilder = this

  @JvmOverloads
  @Throws(SshTransportException::class)
  fun openChannel(timeoutInSeconds: Int = 0): ExecChannel {
    // Stderr stays separate from stdout, and the timeout is read as seconds.
    val config = ExecChannelConfig(command, allocatePty, false, timeoutInSeconds.toLong(), TimeUnit.SECONDS)
    return SshConnectionService.getInstance().connect(sessionConfig).openChannel { it.execChannel(config) }
  }
}
