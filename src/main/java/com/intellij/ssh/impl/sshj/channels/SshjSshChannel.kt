/*
 * Base class for the SSHJ channel types. It wraps one SSHJ channel together with its owning
 * connection, exposes the channel's streams and open state, and passes session and tunnel lookups
 * to the connection.
 */
package com.intellij.ssh.impl.sshj.channels

import com.google.common.net.HostAndPort
import com.intellij.ssh.SshSession
import com.intellij.ssh.channels.SshChannel
import com.intellij.ssh.impl.sshj.SSHJ_LOG
import com.intellij.ssh.impl.sshj.SshjSshConnection
import com.intellij.ssh.impl.sshj.hexId
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import net.schmizz.sshj.connection.channel.Channel

internal abstract class SshjSshChannel(
  private val sshConnection: SshjSshConnection,
  private val channel: Channel
) : SshChannel {
  override val inputStream: InputStream get() = channel.inputStream

  /**
   * Created lazily, so every caller shares the one EofSendingOutputStream built on first access.
   */
  override val outputStream: OutputStream by lazy { EofSendingOutputStream(sshConnection, channel, channel.outputStream) }

  override val isClosed: Boolean get() = !channel.isOpen

  /**
   * Unlike isClosed, which looks only at the channel, being connected also needs the owning
   * connection to be connected.
   */
  override val isConnected: Boolean get() = channel.isOpen && sshConnection.isConnected

  override val exitStatus: Int get() = -1

  override val sshSession: SshSession get() = sshConnection

  override fun getLocalTunnel(remotePort: Int): HostAndPort? = sshConnection.getLocalTunnel(remotePort)

  override fun disconnect() {
    try {
      channel.close()
    }
    catch (e: IOException) {
      // Close failures are only logged at debug level, so disconnect never throws an IOException
      // to its callers.
      SSHJ_LOG.debug("Failed to close $this: ${e.message}")
    }
  }

  /**
   * hexId makes the text unique per instance, so two channel objects with the same id and
   * connection still print differently.
   */
  override fun toString(): String = "${javaClass.simpleName}(${channel.id}, $sshConnection)@${hexId()}"
}
