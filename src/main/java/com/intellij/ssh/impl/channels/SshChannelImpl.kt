/*
 * Adapts a JSch channel to the SshChannel interface, passing status and disconnect calls to the
 * channel and preferring constructor-supplied streams over the channel's own. getLocalTunnel finds
 * the local port that forwards to a given remote port on the session host.
 */
package com.intellij.ssh.impl.channels

import com.google.common.net.HostAndPort
import com.intellij.ssh.SshSession
import com.intellij.ssh.channels.SshChannel
import com.jcraft.jsch.Channel

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

abstract class SshChannelImpl<C : Channel> @Throws(IOException::class) constructor(override val sshSession: SshSession, val channel: C,
                                           val _inputStream: InputStream? = null,
                                           val _outputStream: OutputStream? = null) : SshChannel {

  override val inputStream: InputStream get() = _inputStream ?: channel.inputStream

  override val outputStream: OutputStream get() = _outputStream ?: channel.outputStream

  private val isRunning: Boolean
    get() = channel.exitStatus < 0 && channel.isConnected

  override fun disconnect() {
    channel.disconnect()
  }

  override val isClosed: Boolean get() = channel.isClosed

  override val exitStatus: Int get() = channel.exitStatus

  override val isConnected: Boolean get() = channel.isConnected

  /**
   * Entries are read as localPort:host:remotePort, split at the first and last colon:
   * "5000:db:5432" gives firstColon 4, lastColon 7, local port 5000, host "db" and remote port
   * 5432. Entries with fewer than two colons are skipped.
   */
  override fun getLocalTunnel(remotePort: Int): HostAndPort? {
    for (forwarding in sshSession.portForwardingList) {
      val firstColon = forwarding.indexOf(':')
      val lastColon = forwarding.lastIndexOf(':')
      if (firstColon == -1 || firstColon == lastColon) continue
      try {
        val localPort = forwarding.substring(0, firstColon).toInt()
        val rHost = forwarding.substring(firstColon + 1, lastColon)
        val rPort = forwarding.substring(lastColon + 1).toInt()
        // The first entry whose host string equals the session host wins, and the result is always
        // on 127.0.0.1.
        if (rHost == sshSession.host && rPort == remotePort) {
          return HostAndPort.fromParts("127.0.0.1", localPort)
        }
      }
      catch (ignored: NumberFormatException) {
        // entries with a malformed port are skipped
      }
    }
    return null
  }
}
