/*
 * Looks up a SOCKS proxy for SFTP connections through the JVM's default ProxySelector and, when
 * one is chosen, wraps it in a JSch socket factory.
 */
package com.intellij.ssh.sockets

import com.jcraft.jsch.SocketFactory
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.Socket
import java.net.URI

object SocketUtils {
  /**
   * A socket factory going through the SOCKS proxy that the JVM's proxy selector names for the
   * host, or null to connect directly.
   */
  @JvmStatic
  fun getSftpSocketFactory(host: String): SocketFactory? {
    val selector = ProxySelector.getDefault() ?: return null
    val proxy = try {
      // The host is queried as a "socket" URI on port 22, and only a SOCKS entry is used: HTTP and
      // DIRECT entries lead to a direct connection.
      selector.select(URI("socket", null, host, 22, null, null, null)).firstOrNull { it.type() == Proxy.Type.SOCKS }
    }
    catch (e: Exception) {
      // Any failure while building the URI or selecting a proxy also leads to a direct connection.
      null
    } ?: return null
    return object : SocketFactory {
      override fun createSocket(host: String, port: Int): Socket =
        Socket(proxy).apply { connect(InetSocketAddress.createUnresolved(host, port)) }

      override fun getInputStream(socket: Socket): InputStream = socket.getInputStream()

      override fun getOutputStream(socket: Socket): OutputStream = socket.getOutputStream()

      override fun toString(): String = "SOCKS socket factory via $proxy"
    }
  }
}
