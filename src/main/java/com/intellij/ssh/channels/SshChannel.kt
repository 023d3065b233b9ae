/*
 * The common face of exec, shell and SFTP channels: streams, state, exit status and owning
 * session. getLocalTunnel may return null.
 */
package com.intellij.ssh.channels

import com.google.common.net.HostAndPort
import com.intellij.ssh.SshSession
import java.io.InputStream
import java.io.OutputStream

interface SshChannel {
  val inputStream: InputStream
  val outputStream: OutputStream
  val isClosed: Boolean
  val isConnected: Boolean
  val exitStatus: Int
  val sshSession: SshSession

  fun getLocalTunnel(remotePort: Int): HostAndPort?

  fun disconnect()
}
