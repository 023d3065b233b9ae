/*
 * Opens an interactive shell channel for a session through the application's SshConnectionService
 * and can wrap it as a process. PTY allocation comes from the inherited builder settings.
 */
package com.intellij.ssh

import com.intellij.openapi.application.ApplicationManager
import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.process.SshShellProcess
import java.util.concurrent.TimeUnit

class ShellChannelBuilder(sessionConfig: SessionConfig) : AbstractProcessBuilder<ShellChannelBuilder>(sessionConfig) {
  override fun getThis() : ShellChannelBuilder = this

  /**
   * Each execute call opens its own channel through openChannel and hands it to SshShellProcess.
   */
  @JvmOverloads
  @Throws(SshTransportException::class)
  fun execute(timeoutInSeconds : Int = 0) : SshShellProcess = SshShellProcess(openChannel(timeoutInSeconds))

  @JvmOverloads
  @Throws(SshTransportException::class)
  fun openChannel(timeoutInSeconds : Int = 0) : ShellChannel {
    // The PTY flag is read only here, so it must be set on the builder before opening.
    val config = ShellChannelConfig(allocatePty, timeoutInSeconds.toLong(), TimeUnit.SECONDS)
    return ApplicationManager.getApplication().getService(SshConnectionService::class.java).shell(sessionConfig, config)
  }
}
