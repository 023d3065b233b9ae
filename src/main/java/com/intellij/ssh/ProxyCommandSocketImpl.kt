/*
 * Adapts ProxyCommandImpl to java.net.SocketImpl so that a plain Socket can run over the process's
 * pipes. Every connecting overload ends in connect(host, port). Streams, close and available
 * delegate to the ProxyCommand, while server-side and datagram operations throw IOException.
 */
package com.intellij.ssh

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.SocketImpl

/**
 * SocketImpl proxy for the ProxyCommand.
 */
internal data class ProxyCommandSocketImpl(private val commandPattern: String, private val username: String) : SocketImpl() {
  private val proxyCommand = ProxyCommandImpl(commandPattern, username)

  override fun listen(backlog: Int) = throw IOException("listen() is not supported by $this")

  /**
   * Only stream sockets are accepted; a datagram request fails.
   */
  override fun create(stream: Boolean) {
    if (!stream) {
      throw IOException("create(false) is not supported by $this")
    }
  }

  @Throws(IOException::class)
  public override fun connect(host: String?, port: Int) = proxyCommand.connect(host, port)

  @Throws(IOException::class)
  public override fun connect(address: InetAddress?, port: Int) = connect(address?.hostAddress, port)

  @Throws(IOException::class)
  override fun connect(address: SocketAddress?, timeout: Int) {
    if (address is InetSocketAddress) {
      connect(address.hostString, address.port)
    }
    else {
      throw UnsupportedOperationException("connect($address, ...) is not supported by $this")
    }
  }

  override fun getInputStream() = proxyCommand.inputStream

  override fun close() = proxyCommand.close()

  /**
   * No options are supported: every query returns null and every setting is ignored.
   */
  override fun getOption(optID: Int) = null

  override fun setOption(optID: Int, value: Any?) {}

  override fun bind(host: InetAddress?, port: Int) = throw IOException("bind() is not supported by $this")

  override fun accept(s: SocketImpl?) = throw IOException("accept() is not supported by $this")

  override fun getOutputStream() = proxyCommand.outputStream

  /**
   * Counts the bytes that can be read from the process's stdout without blocking.
   */
  override fun available() = inputStream.available()

  override fun sendUrgentData(data: Int) {
    throw IOException("sendUrgentData() is not supported by $this")
  }
}
