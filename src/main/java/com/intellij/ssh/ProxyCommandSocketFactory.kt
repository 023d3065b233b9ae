/*
 * Hands out sockets whose traffic goes through a ProxyCommand process. Every createSocket builds
 * its own ProxyCommandSocketImpl, so sockets never share a process. The connecting overloads
 * connect before wrapping the impl. The no-argument overload returns an unconnected socket that
 * connects later through Socket.connect.
 */
package com.intellij.ssh

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

/**
 * Factory class for the ProxyCommand socket.
 *
 * @param commandPattern The ProxyCommand. The `%h`, `%p` and `%r` occurrences will be
 * replaced with the effective host, port and username.
 * @param username The effective username.
 */
class ProxyCommandSocketFactory(private val commandPattern: String, private val username: String) : SocketFactory() {
  /**
   * Hidden [Socket] implementation that uses ProxyCommand.
   */
  private class ProxyCommandSocket(impl: ProxyCommandSocketImpl) : Socket(impl)

  private fun createSocketImpl() = ProxyCommandSocketImpl(commandPattern, username)

  override fun createSocket(): Socket = ProxyCommandSocket(createSocketImpl())
  @Throws(IOException::class)
  override fun createSocket(host: String?, port: Int): Socket = createSocketImpl().apply {
    connect(host, port)
  }.let {
    ProxyCommandSocket(it)
  }

  /**
   * The local address and port are not used; the call behaves like the two-argument form.
   */
  @Throws(IOException::class)
  override fun createSocket(host: String?, port: Int, localAddress: InetAddress?, localPort: Int): Socket = createSocket(host, port)

  @Throws(IOException::class)
  override fun createSocket(address: InetAddress?, port: Int): Socket = createSocketImpl().apply {
    connect(address, port)
  }.let {
    ProxyCommandSocket(it)
  }

  @Throws(IOException::class)
  override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket = createSocket(address, port)
}
