/*
 * Wraps a channel's output stream so that closing it flushes pending data, sends an EOF packet at
 * most once while the channel is open, and then closes the underlying stream.
 */
package com.intellij.ssh.impl.sshj.channels

import com.intellij.ssh.impl.sshj.SshjSshConnection
import java.io.FilterOutputStream
import java.io.OutputStream
import net.schmizz.sshj.connection.ConnectionException
import net.schmizz.sshj.connection.channel.Channel

internal class EofSendingOutputStream(
  private val sshConnection: SshjSshConnection,
  private val channel: Channel,
  stream: OutputStream
) : FilterOutputStream(stream) {

  private val lock = Object()
  private var eofSent = false

  override fun close() {
    // The lock and eofSent stop concurrent or repeated close calls from sending EOF twice. A
    // ConnectionException during this sequence is ignored.
    synchronized(lock) {
      try {
        super.flush()
        if (channel.isOpen) {
          if (!eofSent) {
            sshConnection.writeEofPacket(channel)
            eofSent = true
          }
        }
        super.close()
      }
      catch (e: ConnectionException) {}
    }
  }
}
