/*
 * Adapts a JSch Session to SshSessionChannelFactory. It opens exec, sftp and shell channels, adds
 * and removes local and remote port forwardings, and applies forwardings listed in a host config.
 * JSchException from tunnel and removal calls is rethrown as SshTransportException or
 * SshTunnelCreationException. The channel methods let it escape so that openChannel can wrap it. A
 * shared AtomicBoolean makes disconnect act once, and the other members read their state straight
 * from the raw session.
 */
package com.intellij.ssh

import com.intellij.openapi.diagnostic.Logger
import com.intellij.ssh.channels.ExecChannel
import com.intellij.ssh.channels.SftpChannel
import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.channels.SshChannel
import com.intellij.ssh.config.ConfigRepository
import com.intellij.ssh.impl.channels.ExecChannelImpl
import com.intellij.ssh.impl.channels.SftpChannelImpl
import com.intellij.ssh.impl.channels.ShellChannelImpl
import com.intellij.ssh.process.NullInputStream
import com.jcraft.jsch.ChannelExec
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session
import java.io.InputStream
import java.io.OutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * hostConfig may be null, in which case applyPortForwardings adds no configured forwardings.
 */
@Suppress("DEPRECATION")
class JschSshSession(override val rawSession: Session, private val hostConfig: ConfigRepository.Config?) : SshSessionChannelFactory {
  companion object {
    private val log = Logger.getInstance(SshSession::class.java)
  }

  private val jschRawSession: Session = rawSession
  /**
   * Flipped once by disconnect and never reset, so later or concurrent disconnect calls do
   * nothing.
   */
  private val disconnected = AtomicBoolean(false)

  @Throws(SshTransportException::class)
  override fun <C : SshChannel> openChannel(channelCreator: (SshSessionChannelFactory) -> C): C =
    try {
      // The creator receives this session. Any JSchException it throws, such as one from
      // execChannel, sftpChannel or shellChannel (which do not catch it), is wrapped here with its
      // message and cause.
      channelCreator(this)
    } catch (e: JSchException) {
      throw SshTransportException(e.message, e)
    }

  @Throws(SshTransportException::class)
  override fun addRemoteTunnel(remotePort: Int, host: String, localPort: Int) {
    log.debug("Adding remote tunnel $host:$localPort <= $remotePort for $this")
    try {
      jschRawSession.setPortForwardingR(remotePort, host, localPort)
    }
    catch (e: JSchException) {
      throw SshTunnelCreationException("Failed to add remote port forwarding", e)
    }
  }

  @Throws(SshTransportException::class)
  override fun addRemoteTunnelWithRandomRemotePort(host: String, localPort: Int): Int {
    log.debug("Adding remote tunnel $host:$localPort <= <random port> for $this")
    val allocatedPort = try {
      setPortForwardingRAllocateUnchecked(jschRawSession, host, localPort)
    }
    catch (e: JSchException) {
      throw SshTunnelCreationException("Failed to add remote port forwarding", e)
    }
    log.debug("Added remote tunnel $host:$localPort <= $allocatedPort (requested as random) for $this")
    return allocatedPort
  }

  @Throws(SshTransportException::class)
  override fun addLocalTunnel(localPort: Int, host: String, remotePort: Int) {
    log.debug("Adding local tunnel $localPort => $host:$remotePort for $this")
    try {
      jschRawSession.setPortForwardingL(localPort, host, remotePort)
    }
    catch (e: JSchException) {
      throw SshTunnelCreationException("Failed to add local port forwarding", e)
    }
  }

  @Throws(SshTransportException::class)
  override fun addLocalTunnelWithRandomLocalPort(host: String, remotePort: Int): Int {
    log.debug("Adding local tunnel <random port> => $host:$remotePort for $this")
    val allocatedLocalPort = try {
      // Port 0 asks for any free local port, and JSch returns the one it bound. For example, 0
      // goes in and 54321 comes out, and that returned value is what a later removeLocalTunnel
      // call needs.
      jschRawSession.setPortForwardingL(0, host, remotePort)
    }
    catch (e: JSchException) {
      throw SshTunnelCreationException("Failed to add local port forwarding", e)
    }
    log.debug("Added local tunnel $allocatedLocalPort (requested as random) <= $host:$remotePort for $this")
    return allocatedLocalPort
  }

  override val portForwardingList: MutableList<String>
    get() = try {
      // Each entry is one JSch local-forward description string. If JSch throws, the getter
      // returns an empty list instead of failing.
      Arrays.asList(*jschRawSession.portForwardingL)
    }
    catch (e: JSchException) {
      Collections.emptyList()
    }

  override val isConnected: Boolean get() = jschRawSession.isConnected

  @Deprecated(message = "Use removeLocalTunnel() instead",
              replaceWith = ReplaceWith(expression = "removeLocalTunnel()"))
  @Throws(JSchException::class)
  override fun delPortForwardingL(port: Int) {
    log.debug("Deleting local tunnel bound to local port $port")
    jschRawSession.delPortForwardingL(port)
  }

  @Throws(SshTransportException::class)
  override fun removeLocalTunnel(port: Int) {
    log.debug("Deleting local tunnel bound to local port $port")
    try {
      jschRawSession.delPortForwardingL(port)
    }
    catch (e: JSchException) {
      throw SshTransportException("Failed to delete local port forwarding")
    }
  }

  @Throws(SshTransportException::class)
  override fun removeRemoteTunnel(port: Int) {
    log.debug("Deleting remote tunnel bound to local port $port")
    try {
      jschRawSession.delPortForwardingR(port)
    }
    catch (e: JSchException) {
      throw SshTransportException("Failed to delete remote port forwarding")
    }
  }

  override fun disconnect() {
    if (disconnected.compareAndSet(false, true)) {
      log.debug("Disconnecting $this")
      jschRawSession.disconnect()
    }
  }

  override fun execChannel(channelConfig: ExecChannelConfig): ExecChannel {
    val channel = jschRawSession.openChannel(EXEC_CHANNEL_TYPE) as ChannelExec
    channel.setPty(channelConfig.isPty)
    channel.setCommand(channelConfig.command)

    val outputStream = channel.outputStream
    val inputStream: InputStream
    val errorStream: InputStream
    if (channelConfig.redirectErrorStream) {
      // stdout and stderr are both written into one pipe
      errorStream = NullInputStream()
      // The returned input stream is the reading end. The PipedOutputStream created next is
      // connected to it, so stdout and stderr arrive interleaved in one stream.
      inputStream = PipedInputStream()
      val sharedPipe = PipedOutputStream(inputStream)
      channel.setErrStream(sharedPipe)
      channel.setOutputStream(sharedPipe)
    }
    else {
      errorStream = channel.errStream
      inputStream = channel.inputStream
    }

    // Output sinks are set before connect, so data arriving once the command starts already goes
    // to the chosen streams.
    channel.connect(channelConfig.timeoutInMillis)
    return ExecChannelImpl(this, channel, channelConfig.isPty, inputStream, outputStream, errorStream)
  }

  override fun sftpChannel(channelConfig: SftpChannelConfig): SftpChannel {
    var channel = jschRawSession.openChannel(SFTP_CHANNEL_TYPE) as ChannelSftp
    val decoratorClass = channelConfig.decoratorClass
    if (decoratorClass != null) {
      try {
        // The decorator needs a constructor taking a ChannelSftp and must itself be a ChannelSftp.
        // If the lookup, the construction or the cast fails, the exception is dropped and the
        // plain channel is used.
        channel = decoratorClass.getConstructor(ChannelSftp::class.java).newInstance(channel) as ChannelSftp
      }
      catch (ignore: Exception) {
      }
    }

    channel.connect(channelConfig.timeoutInMillis)
    return SftpChannelImpl(this, channel)
  }

  override fun shellChannel(channelConfig: ShellChannelConfig): ShellChannel {
    val channel = jschRawSession.openChannel(SHELL_CHANNEL_TYPE) as ChannelShell
    val inputStream: InputStream
    val outputStream: OutputStream

    channel.setPty(channelConfig.isPty)
    // The terminal type and LANG are fixed for every shell channel; only the pty flag and the
    // timeout come from the config.
    channel.setPtyType("xterm-256color")
    channel.setEnv("LANG", "en_US.UTF-8")
    // Both streams are taken from the channel before connect, as on the exec path.
    inputStream = channel.inputStream
    outputStream = channel.outputStream
    channel.connect(channelConfig.timeoutInMillis)

    return ShellChannelImpl(this, channel, inputStream, outputStream)
  }

  override fun applyPortForwardings() {
    // A ClearAllForwardings value of yes in the session config skips every configured forwarding,
    // leaving only tunnels added through the methods above.
    if ("yes" == jschRawSession.getConfig("ClearAllForwardings")) {
      return
    }

    // Each LocalForward value is passed to JSch as one whole spec string. A failing entry is
    // logged and the loop continues, so one bad entry does not block the rest.
    hostConfig?.getValues("LocalForward")?.forEach { forward ->
      try {
        jschRawSession.setPortForwardingL(forward)
      }
      catch (e: JSchException) {
        logApplyFailure("LocalForward \"$forward\"", e)
      }
    }

    // RemoteForward entries follow the same log-and-continue rule, and they are applied after all
    // local forwards.
    hostConfig?.getValues("RemoteForward")?.forEach { forward ->
      try {
        jschRawSession.setPortForwardingR(forward)
      }
      catch (e: JSchException) {
        logApplyFailure("RemoteForward \"$forward\"", e)
      }
    }
  }

  override val userName: String get() = jschRawSession.userName
  override val host: String get() = jschRawSession.host
  override val port: Int get() = jschRawSession.port

  /**
   * Used by the debug lines above, so it reads the current user, host and port from the raw
   * session.
   */
  override fun toString(): String = "SSH session ${id()} to $userName@$host:$port"
}
