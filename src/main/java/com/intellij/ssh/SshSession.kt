/*
 * Defines a connected SSH session: its endpoint and user, channel opening, local and remote port
 * tunnels, and disconnecting. openChannel hands the creator the session as an
 * SshSessionChannelFactory. ExecBuilder and SshConnectionService build their exec, shell and SFTP
 * channels this way.
 */
package com.intellij.ssh

import com.intellij.ssh.channels.SshChannel
import com.jcraft.jsch.Session

interface SshSession {
  val host: String
  val port: Int
  val userName: String
  val isConnected: Boolean

  @Deprecated("JSch library will be removed")
  val rawSession: Session

  val portForwardingList: List<String>

  @Throws(SshTransportException::class)
  fun <C : SshChannel> openChannel(channelCreator: (SshSessionChannelFactory) -> C): C

  @Throws(SshTransportException::class)
  fun addRemoteTunnel(remotePort: Int, host: String, localPort: Int)

  @Throws(SshTransportException::class)
  fun addRemoteTunnelWithRandomRemotePort(host: String, localPort: Int): Int

  @Throws(SshTransportException::class)
  fun addLocalTunnel(localPort: Int, host: String, remotePort: Int)

  @Throws(SshTransportException::class)
  fun addLocalTunnelWithRandomLocalPort(host: String, remotePort: Int): Int

  @Deprecated(message = "Use removeLocalTunnel() instead", replaceWith = ReplaceWith(expression = "removeLocalTunnel()"))
  fun delPortForwardingL(port: Int)

  @Throws(SshTransportException::class)
  fun removeLocalTunnel(port: Int)

  @Throws(SshTransportException::class)
  fun removeRemoteTunnel(port: Int)

  fun applyPortForwardings()

  fun disconnect()
}
