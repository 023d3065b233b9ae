/*
 * Keeps track of the remote-to-local port forwards opened on one SSH client and lets them be
 * added, listed and cancelled. Each forward asks the server to listen on a remote host and port,
 * and incoming connections are passed to a local address. A map from the remote forward to its
 * local target is the only shared state, and one lock guards it. Entries are added only after the
 * server accepts the bind, so the map lists only forwards that were bound.
 */
package com.intellij.ssh.impl.sshj.tunnels

import com.intellij.ssh.SshTunnelAlreadyRegisteredException
import com.intellij.ssh.SshTunnelCreationException
import com.intellij.ssh.impl.sshj.SSHJ_LOG
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.connection.channel.forwarded.RemotePortForwarder

class RemoteForwarderCollection(private val sshClient: SSHClient, ownerName: String) {
  private val owner = ownerName
  /**
   * Keyed by the remote side, so a remote host and port can map to only one local target.
   */
  private val addresses = HashMap<RemotePortForwarder.Forward, InetSocketAddress>()
  private val lock = ReentrantLock()

  fun create(localHost: String, localPort: Int, remoteHost: String, remotePort: Int) {
    lock.withLock {
      val forward = RemotePortForwarder.Forward(remoteHost, remotePort)
      val forwardAsString = "remote tunnel for $owner: $localHost:$localPort <== $remoteHost:$remotePort"
      SSHJ_LOG.debug("Creating $forwardAsString")
      // The duplicate check and the later insert both run under the same lock, so two callers
      // cannot both bind the same remote forward.
      if (addresses.contains(forward)) {
        throw SshTunnelAlreadyRegisteredException("Already registered: $forwardAsString")
      }

      val localAddress = InetSocketAddress(localHost, localPort)
      try {
        sshClient.remotePortForwarder
          .bind(forward, ConnectListenerForRemoteTunnels(localAddress))
      }
      catch (e: IOException) {
        throw createCreationError(e, forwardAsString)
      }
      // This line runs only after a successful bind, so a failed bind leaves no entry behind.
      addresses[forward] = localAddress
      SSHJ_LOG.debug("Created $forwardAsString")
    }
  }

  fun createWithRandomRemotePort(localHost: String, localPort: Int, remoteHost: String): Int {
    lock.withLock {
      val localAddress = InetSocketAddress(localHost, localPort)
      val forwardAsString = "remote tunnel for $owner: $localHost:$localPort <== $remoteHost:<any free port>"
      SSHJ_LOG.debug("Creating $forwardAsString")
      // Binding port 0 lets the server pick the port, and the returned Forward holds that port.
      // For example, if the server picks 40123, the map key is remoteHost:40123, and remove must
      // be given 40123, not 0.
      val forward = try {
        sshClient.remotePortForwarder
          .bind(RemotePortForwarder.Forward(remoteHost, 0), ConnectListenerForRemoteTunnels(localAddress))
      }
      catch (e: IOException) {
        throw createCreationError(e, forwardAsString)
      }
      addresses[forward] = localAddress
      SSHJ_LOG.debug("Created $forwardAsString, chosen port is ${forward.port}")
      return forward.port
    }
  }

  /**
   * Logs the failure and returns the wrapped exception; callers throw it themselves.
   */
  private fun createCreationError(e: IOException, forwardAsString: String): SshTunnelCreationException {
    val message = "While creating $forwardAsString: ${e.message}"
    SSHJ_LOG.warn(message, e)
    return SshTunnelCreationException(message, e)
  }

  fun remove(remoteHost: String, remotePort: Int) {
    val forward = RemotePortForwarder.Forward(remoteHost, remotePort)
    // The entry is taken out under the lock, but cancel runs outside it. Two concurrent removes of
    // the same forward therefore cancel it only once.
    val localAddress = lock.withLock { addresses.remove(forward) }
    if (localAddress != null) {
      sshClient.remotePortForwarder.cancel(forward)
      SSHJ_LOG.debug("Removed remote tunnel for $owner: ${localAddress.address.hostAddress}:${localAddress.port} <== $remoteHost:$remotePort")
    }
    else {
      SSHJ_LOG.debug("Tried to remove non-existing remote tunnel for $owner: <host>:<port> <== $remoteHost:$remotePort")
    }
  }

  // Each entry is "[localHost:]localPort:remoteHost:remotePort"; the local host is omitted when it is the loopback one.
  fun get(): List<String> {
    return lock.withLock {
      addresses.asSequence().map {
        val usedLocalHost = if (it.value.hostName in listOf("localhost", "", "127.0.0.1")) "" else "${it.value.hostName}:"
        "$usedLocalHost${it.value.port}:${it.key.address}:${it.key.port}"
      }.toMutableList()
    }
  }
}
