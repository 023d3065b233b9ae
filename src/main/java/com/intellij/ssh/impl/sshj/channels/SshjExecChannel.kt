/*
 * Exec channel over an SSHJ session command. It reports the command's exit result and lets callers
 * stop it with SIGTERM.
 */
package com.intellij.ssh.impl.sshj.channels

import com.intellij.ssh.channels.ExecChannel
import com.intellij.ssh.impl.sshj.SSHJ_LOG
import com.intellij.ssh.impl.sshj.SshjSshConnection
import java.io.InputStream
import net.schmizz.sshj.connection.channel.direct.Session
import net.schmizz.sshj.connection.channel.direct.Signal

internal class SshjExecChannel(
  sshConnection: SshjSshConnection,
  private val command: Session.Command,
  override val hasPty: Boolean
) : SshjSshChannel(sshConnection, command), ExecChannel {
  /**
   * The reported exit status comes first. If the command was killed by a signal, the result is 128
   * plus that signal's number, as shells do, so TERM gives 143. When neither has been reported,
   * the result is -1.
   */
  override val exitStatus: Int
    get() {
      command.exitStatus?.let { return it }
      command.exitSignal?.let { return 128 + when (it) {
        Signal.ABRT -> 6
        Signal.ALRM -> 14
        Signal.FPE -> 8
        Signal.HUP -> 1
        Signal.ILL -> 4
        Signal.INT -> 2
        Signal.KILL -> 9
        Signal.PIPE -> 13
        Signal.QUIT -> 3
        Signal.SEGV -> 11
        Signal.TERM -> 15
        Signal.USR1 -> 10
        Signal.USR2 -> 12
        Signal.UNKNOWN -> 127
      } }
      return -1
    }

  override val errorStream: InputStream get() = command.errorStream

  override fun terminate() {
    // This only sends the signal; whether and when the remote command exits is up to the remote
    // side.
    SSHJ_LOG.debug("Sending SIGTERM for command `$command` inside $this")
    command.signal(Signal.TERM)
  }
}
