/*
 * Shell channel that starts an interactive shell on its session as soon as it is constructed and
 * passes terminal size changes to that shell.
 */
package com.intellij.ssh.impl.sshj.channels

import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.impl.sshj.SshjSshConnection
import net.schmizz.sshj.connection.channel.direct.Session
import net.schmizz.sshj.connection.channel.direct.SessionChannel

internal class SshjShellChannel(sshConnection: SshjSshConnection, private val session: Session)
  : SshjSshChannel(sshConnection, session), ShellChannel {
  private val shell: Session.Shell = session.startShell()

  /**
   * A status is read only when the session is an SSHJ SessionChannel; otherwise, or when that
   * channel gives no status yet, -1 is returned.
   */
  override val exitStatus: Int get() = (session as? SessionChannel)?.exitStatus ?: -1

  override fun setPtySize(col: Int, row: Int, wp: Int, hp: Int) {
    shell.changeWindowDimensions(col, row, wp, hp)
  }
}
