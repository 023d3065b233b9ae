/*
 * Wraps another SshSessionChannelFactory and forwards every call to it unchanged, adding one side
 * effect: after any tunnel is added or removed, it asks the SSH service view to refresh. Because
 * the event is published only after the target returns, a call that throws leaves the view
 * untouched. Reads, channel creation, applyPortForwardings and disconnect pass straight through
 * without an event.
 */
package com.intellij.ssh

import com.intellij.execution.services.ServiceEventListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.ssh.channels.SshChannel
import com.intellij.ssh.services.SshServiceViewContributor
import com.jcraft.jsch.Session

class ObservedSshSessionWrapper(private val target: SshSessionChannelFactory) : SshSessionChannelFactory {
  @Throws(SshTransportException::class)
  override fun addRemoteTunnel(remotePort: Int, host: String, localPort: Int) {
    target.addRemoteTunnel(remotePort, host, localPort)
    publishResetEvent()
  }

  @Throws(SshTransportException::class)
  override fun addRemoteTunnelWithRandomRemotePort(host: String, localPort: Int): Int =
    target.addRemoteTunnelWithRandomRemotePort(host, localPort).also { publishResetEvent() }

  @Throws(SshTransportException::class)
  override fun addLocalTunnel(localPort: Int, host: String, remotePort: Int) {
    target.addLocalTunnel(localPort, host, remotePort)
    publishResetEvent()
  }

  @Throws(SshTransportException::class)
  override fun addLocalTunnelWithRandomLocalPort(host: String, remotePort: Int): Int =
    target.addLocalTunnelWithRandomLocalPort(host, remotePort).also { publishResetEvent() }

  @Throws(SshTransportException::class)
  override fun delPortForwardingL(port: Int) {
    target.delPortForwardingL(port)
    publishResetEvent()
  }

  @Throws(SshTransportException::class)
  override fun removeLocalTunnel(port: Int) {
    target.removeLocalTunnel(port)
    publishResetEvent()
  }

  @Throws(SshTransportException::class)
  override fun removeRemoteTunnel(port: Int) {
    target.removeRemoteTunnel(port)
    publishResetEvent()
  }

  private fun publishResetEvent() {
    // When the SSH service view contributor is disabled, nothing is sent. Otherwise a reset event
    // for that contributor goes out through a sync publisher on the application message bus, so
    // listeners run on the calling thread before the tunnel method returns.
    if (SshServiceViewContributor.isEnabled) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ServiceEventListener.TOPIC).handle(
        ServiceEventListener.ServiceEvent.createResetEvent(SshServiceViewContributor::class.java))
    }
  }

  override val host: String
    get() = target.host
  override val isConnected: Boolean
    get() = target.isConnected
  override val port: Int
    get() = target.port
  override val rawSession: Session
    get() = target.rawSession
  override val userName: String
    get() = target.userName

  /**
   * Forwardings applied here and a disconnect publish no reset event, unlike the tunnel methods
   * above.
   */
  override fun applyPortForwardings() = target.applyPortForwardings()
  override fun disconnect() = target.disconnect()
  override fun execChannel(channelConfig: ExecChannelConfig) = target.execChannel(channelConfig)
  override val portForwardingList: List<String>
    get() = target.portForwardingList

  @Throws(SshTransportException::class)
  override fun <C : SshChannel> openChannel(channelCreator: (SshSessionChannelFactory) -> C) =
    target.openChannel(channelCreator)

  override fun sftpChannel(channelConfig: SftpChannelConfig) = target.sftpChannel(channelConfig)
  override fun shellChannel(channelConfig: ShellChannelConfig) = target.shellChannel(channelConfig)
}
