/*
 * Adapts an sshj SSHClient to SshSessionChannelFactory. It opens exec, SFTP and shell channels on
 * that one connected client, and manages local and remote port forwardings through two forwarder
 * collections built on the same client. openChannel runs a caller-supplied creator against this
 * connection and maps I/O and sshj failures to the interface's transport exceptions. The channel
 * factories themselves turn an OpenFailException into ChannelSshTransportException. Tunnels
 * predefined in the host's OpenSSH-style config are applied only when applyPortForwardings is
 * called, and disconnect closes the forwarders and the client together.
 */
package com.intellij.ssh.impl.sshj

import com.google.common.net.HostAndPort
import com.intellij.ssh.ChannelSshTransportException
import com.intellij.ssh.ExecChannelConfig
import com.intellij.ssh.SftpChannelConfig
import com.intellij.ssh.ShellChannelConfig
import com.intellij.ssh.SshSessionChannelFactory
import com.intellij.ssh.SshTransportException
import com.intellij.ssh.SshTunnelAlreadyRegisteredException
import com.intellij.ssh.channels.ExecChannel
import com.intellij.ssh.channels.SftpChannel
import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.channels.SshChannel
import com.intellij.ssh.config.ConfigRepository
import com.intellij.ssh.config.OpenSSHConfigUtil
import com.intellij.ssh.impl.sshj.channels.SshjExecChannel
import com.intellij.ssh.impl.sshj.channels.SshjSftpChannel
import com.intellij.ssh.impl.sshj.channels.SshjShellChannel
import com.intellij.ssh.impl.sshj.tunnels.LocalForwarderCollection
import com.intellij.ssh.impl.sshj.tunnels.RemoteForwarderCollection
import com.jcraft.jsch.Session

import java.io.IOException

import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.common.Message
import net.schmizz.sshj.common.SSHPacket
import net.schmizz.sshj.connection.ConnectionException
import net.schmizz.sshj.connection.channel.Channel
import net.schmizz.sshj.connection.channel.OpenFailException
import net.schmizz.sshj.connection.channel.direct.PatchedExecChannel
import net.schmizz.sshj.connection.channel.direct.SessionFactory
import net.schmizz.sshj.sftp.SFTPClient
import net.schmizz.sshj.sftp.SFTPEngine

internal class SshjSshConnection(
  private val hostConfig: ConfigRepository.Config?,
  private val sshjBackend: SSHClient,
  override val userName: String
) : SshSessionChannelFactory {

  /**
   * Both collections are labelled with this connection's toString(), which reads the user name and
   * the client's remote hostname when the collections are constructed.
   */
  private val localForwarders = LocalForwarderCollection(sshjBackend, toString())
  private val remoteForwarders = RemoteForwarderCollection(sshjBackend, toString())

  override val rawSession: Session get() {
    // error() always throws IllegalStateException, so callers of this method never get a session.
    error("Called deprecated getRawSession() that is not implemented in $javaClass")
  }

  override val host: String
    get() = sshjBackend.remoteHostname
  override val port: Int
    get() = sshjBackend.remotePort

  /**
   * Catch order matters. An SshTransportException is rethrown as is, before the broader
   * IOException and Exception clauses can rewrap it. An IllegalStateException whose message is
   * exactly "Not connected" becomes ChannelSshTransportException, and any other
   * IllegalStateException passes through. Every remaining exception is wrapped in
   * IllegalStateException.
   */
  override fun <C : SshChannel> openChannel(channelCreator: (SshSessionChannelFactory) -> C): C =
    try {
      channelCreator.invoke(this)
    }
    catch (e: SshTransportException) {
      throw e
    }
    catch (e: IOException) {
      // A null message becomes the text "null" through Kotlin's nullable toString().
      throw SshTransportException(e.message.toString(), e)
    }
    catch (e: IllegalStateException) {
      throw when (e.message) {
        "Not connected" -> ChannelSshTransportException(e)
        else -> e
      }
    }
    catch (e: Exception) {
      throw IllegalStateException(e.message.toString(), e)
    }

  override fun execChannel(channelConfig: ExecChannelConfig): ExecChannel {
    val channel = PatchedExecChannel(sshjBackend)
    // The channel must be open before the PTY, stderr-redirect and exec requests are sent on it.
    runWrappingTransportErrors { channel.open() }
    if (channelConfig.isPty) {
      channel.allocateDefaultPTY()
    }
    channel.setRedirectingStderr(channelConfig.redirectErrorStream)
    val command = channel.exec(channelConfig.command)
    return SshjExecChannel(this, command, channelConfig.isPty)
  }

  override fun sftpChannel(channelConfig: SftpChannelConfig): SftpChannel {
    val session = runWrappingTransportErrors { sshjBackend.startSession() }
    // The SFTP engine gets a SessionFactory that always hands back the session started above, so
    // SFTP runs over that session rather than a fresh one.
    val sftpClient = SFTPClient(SFTPEngine(object : SessionFactory {
      override fun startSession(): net.schmizz.sshj.connection.channel.direct.Session = session
    }).init())
    return SshjSftpChannel(this, session, sftpClient)
  }

  override fun shellChannel(channelConfig: ShellChannelConfig): ShellChannel {
    val session = runWrappingTransportErrors { sshjBackend.startSession() }
    if (channelConfig.isPty) {
      // The PTY is 80 columns by 24 rows, with zero pixel sizes and no terminal modes.
      session.allocatePTY(
        "xterm-256color",
        80,
        24,
        0,
        0,
        emptyMap()
      )
    }
    // Failing to set LANG is only logged, and the shell channel is still returned.
    try {
      session.setEnvVar("LANG", "en_US.UTF-8")
    }
    catch (e: ConnectionException) {
      SSHJ_LOG.warn("Failed to set remote env variable LANG for $this: $e")
    }
    return SshjShellChannel(this, session)
  }

  override val isConnected: Boolean get() {
    return sshjBackend.isConnected
  }

  override fun addRemoteTunnel(remotePort: Int, host: String, localPort: Int) {
    // Remote tunnels made here and below bind "localhost" on the server and lead to host:localPort.
    remoteForwarders.create(host, localPort, "localhost", remotePort)
  }

  override fun addRemoteTunnelWithRandomRemotePort(host: String, localPort: Int): Int {
    return remoteForwarders.createWithRandomRemotePort(host, localPort, "localhost")
  }

  override fun addLocalTunnel(localPort: Int, host: String, remotePort: Int) {
    localForwarders.create("localhost", localPort, host, remotePort)
  }

  override fun addLocalTunnelWithRandomLocalPort(host: String, remotePort: Int): Int {
    return localForwarders.createForFreePort("localhost", host, remotePort)
  }

  override fun delPortForwardingL(port: Int) {
    TODO("delPortForwardingL not implemented")
  }

  override fun removeLocalTunnel(port: Int) {
    // Removal looks tunnels up with "localhost" as the bind address.
    localForwarders.remove("localhost", port)
  }

  override fun removeRemoteTunnel(port: Int) {
    remoteForwarders.remove("localhost", port)
  }

  override val portForwardingList: List<String> get() {
    // addAll mutates the list returned by get(), and the combined entries are then sorted as plain
    // strings.
    val forwardingsList = localForwarders.get()
    forwardingsList.addAll(remoteForwarders.get())
    return forwardingsList.sorted()
  }

  override fun disconnect() {
    SSHJ_LOG.debug("Disconnecting $this")
    // The nested use blocks close localForwarders first and then the client, and the client is
    // still closed if closing the forwarders throws.
    sshjBackend.use {
      localForwarders.use { /*no-op*/ }
    }
  }

  override fun applyPortForwardings() {
    if (hostConfig == null) {
      return
    }

    // The comparison is an exact, case-sensitive match on "yes", and a match skips both the local
    // and the remote entries.
    if (hostConfig.getValue("ClearAllForwardings") == "yes") {
      SSHJ_LOG.debug("Enabled ClearAllForwardings option " +
                     "for $this, will not apply predefined port forwardings")
      return
    }

    // Each entry is parsed and applied on its own. An already registered tunnel is skipped
    // silently, and any other failure is logged before the loop moves on to the next entry.
    hostConfig.getValues("LocalForward")?.forEach { forward ->
      try {
        val info = OpenSSHConfigUtil.parseOpenSshConfigForwardInfo(forward)
        localForwarders.create(info.bindHost, info.bindPort, info.host, info.port)
      }
      catch (e: Exception) {
        when (e) {
          is SshTunnelAlreadyRegisteredException -> {}
          else -> SSHJ_LOG.error("Can't apply local forwarding from config: $forward", e)
        }
      }
    }

    // Remote entries are handled the same way, using the bind host from the config as written.
    hostConfig.getValues("RemoteForward")?.forEach { forward ->
      try {
        val info = OpenSSHConfigUtil.parseOpenSshConfigForwardInfo(forward)
        remoteForwarders.create(info.host, info.port, info.bindHost, info.bindPort)
      }
      catch (e: Exception) {
        when (e) {
          is SshTunnelAlreadyRegisteredException -> {}
          else -> SSHJ_LOG.error("Can't apply remote forwarding from config: $forward", e)
        }
      }
    }
  }

  internal fun getLocalTunnel(remotePort: Int): HostAndPort? {
    return localForwarders.getLocalAddressForRemotePort(remotePort)
  }

  internal fun writeEofPacket(channel: Channel) {
    // The CHANNEL_EOF packet carries the peer's recipient channel number and is written straight
    // to the transport.
    val packet = SSHPacket(Message.CHANNEL_EOF).putUInt32(channel.recipient.toLong())
    sshjBackend.transport.write(packet)
  }

  override fun toString(): String {
    return "SshjSshConnection($userName@$host)@${hexId()}"
  }

  // Turns a failure to open the channel into a ChannelSshTransportException
  private fun <T> runWrappingTransportErrors(function: () -> T) =
    try {
      function.invoke()
    }
    catch (e: OpenFailException) {
      // Other exceptions from the function propagate unchanged.
      throw ChannelSshTransportException()
    }
}
