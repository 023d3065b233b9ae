/*
 * Keeps the local port-forwarding tunnels of one SSH client. Each entry pairs the requested
 * parameters with a LocalTunnelServer, which listens on a bound local ServerSocket and forwards
 * over the client's connection. Creating, listing and looking up tunnels all hold one lock. remove
 * and close take entries out under that lock, then stop and await the servers outside it, so
 * waiting for a server never blocks other callers. A requested local port of 0 lets the OS pick a
 * free port, and the port actually bound is read back from the socket.
 */
package com.intellij.ssh.impl.sshj.tunnels

import com.google.common.net.HostAndPort
import com.intellij.ssh.SshTunnelAlreadyRegisteredException
import com.intellij.ssh.SshTunnelCreationException
import com.intellij.ssh.impl.sshj.SSHJ_LOG
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder

class LocalForwarderCollection(private val sshClient: SSHClient, private val owner: String) : Closeable {
  /**
   * Each entry keeps the parameters as requested, next to the server whose own params carry the
   * port that was actually bound.
   */
  private val tunnels = ArrayList<Pair<LocalPortForwarder.Parameters, LocalTunnelServer>>()
  private val lock = ReentrantLock()

  fun create(localHost: String, localPort: Int, remoteHost: String, remotePort: Int) {
    start(LocalPortForwarder.Parameters(localHost, localPort, remoteHost, remotePort))
  }

  /**
   * Returns the port the OS chose: a request for port 0 whose socket binds to 50123 returns 50123.
   */
  fun createForFreePort(localHost: String, remoteHost: String, remotePort: Int): Int =
    start(LocalPortForwarder.Parameters(localHost, 0, remoteHost, remotePort)).params.localPort

  private fun start(requested: LocalPortForwarder.Parameters): LocalTunnelServer = lock.withLock {
    val description = "local tunnel for $owner: ${ParamsToAddressString(requested)}"
    // A request for port 0 skips the duplicate check, since it always gets a fresh port.
    if (requested.localPort != 0 && tunnels.map(PairToParams).any {
        it.localHost == requested.localHost && it.localPort == requested.localPort
      }) {
      throw SshTunnelAlreadyRegisteredException("Already registered: $description")
    }
    val serverSocket = try {
      ServerSocket().apply {
        // The address-reuse option only takes effect when it is set before bind, which is why it
        // is set inside apply ahead of binding.
        reuseAddress = true
        bind(InetSocketAddress(requested.localHost, requested.localPort))
      }
    }
    catch (e: IOException) {
      SSHJ_LOG.warn("While creating $description: ${e.message}", e)
      throw SshTunnelCreationException("While creating $description: ${e.message}", e)
    }
    // The bound port replaces a requested 0, so the server and every lookup see the real local
    // port.
    val params = LocalPortForwarder.Parameters(requested.localHost, serverSocket.localPort, requested.remoteHost, requested.remotePort)
    LocalTunnelServer(sshClient.connection, params, serverSocket, owner).also {
      // The tunnel is added to the list only after its server has started.
      it.start()
      tunnels.add(requested to it)
      SSHJ_LOG.debug("Created $description, bound to port ${params.localPort}")
    }
  }

  fun remove(localHost: String, localPort: Int) {
    val removed = lock.withLock {
      // Matches on the server's bound parameters, so a tunnel created for a free port is removed
      // by the port it actually got.
      tunnels.filter { PairToServer(it).params.let { p -> p.localHost == localHost && p.localPort == localPort } }
        .also { tunnels.removeAll(it) }
    }
    // Stopping and awaiting happen after the lock is released, so a slow shutdown does not block
    // the other methods.
    removed.map(PairToServer).forEach {
      it.stop()
      it.await()
    }
  }

  fun get(): MutableList<String> = lock.withLock {
    tunnels.map(PairToServer).map { it.params }.map(ParamsToAddressString).toMutableList()
  }

  fun getLocalAddressForRemotePort(remotePort: Int): HostAndPort? = lock.withLock {
    // If several tunnels forward to the same remote port, the first one added wins, and the
    // address returned is its bound local address.
    tunnels.firstOrNull { PairToParamsForRemotePort(it).remotePort == remotePort }
      ?.let { ParamsToHostAndPort(PairToServer(it).params) }
  }

  override fun close() {
    // The list is copied and cleared under the lock. Every server is then stopped before any is
    // awaited, so they shut down in parallel rather than one after another.
    val all = lock.withLock { tunnels.map(PairToServer).also { tunnels.clear() } }
    all.forEach { it.stop() }
    all.forEach { it.await() }
  }
}
