/*
 * Configures and starts a remote command over SSH. The with methods set options and return the
 * builder for chaining, and start opens an exec channel built from the connection builder and
 * command line. When sudo has been requested, that channel first goes through the sudo interaction
 * with its password provider before being wrapped as a process.
 */
package com.intellij.ssh.process

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.ssh.ConnectionBuilder
import com.intellij.ssh.PasswordStringProvider
import com.intellij.ssh.RunViaSudoInfo
import com.intellij.ssh.SshTransportException
import com.intellij.ssh.buildExecBuilder
import com.intellij.ssh.channels.ExecChannel
import com.intellij.ssh.interactWithSudoOverSsh

class ProcessBuilder(private val connectionBuilder: ConnectionBuilder, private val commandLine: GeneralCommandLine) {
  /**
   * Defaults: the command changes directory, no pseudo-terminal is allocated, and sudo is not
   * used.
   */
  private var changeDirectory: Boolean = true
  private var allocatePty: Boolean = false
  private var sudoInfo: RunViaSudoInfo? = null
  private var sudoPasswordProvider: PasswordStringProvider? = null

  fun withChangeDirectory(changeDirectory: Boolean): ProcessBuilder = apply { this.changeDirectory = changeDirectory }

  fun withAllocatePty(allocatePty: Boolean): ProcessBuilder = apply { this.allocatePty = allocatePty }

  fun withSudo(info: RunViaSudoInfo, passwordProvider: PasswordStringProvider): ProcessBuilder = apply {
    sudoInfo = info
    sudoPasswordProvider = passwordProvider
  }

  @Throws(SshTransportException::class)
  fun start(): SshProcess<ExecChannel> {
    // The mutable field is copied into a local value so that the null check below smart-casts it.
    val info = sudoInfo
    val channel = buildExecBuilder(connectionBuilder, commandLine, changeDirectory, info, allocatePty).openChannel()
    if (info == null) return SshProcess(channel)
    // withSudo always sets the provider together with the info, so the provider is non-null
    // whenever the info is.
    return SshProcess(interactWithSudoOverSsh(channel, info, sudoPasswordProvider!!))
  }
}
