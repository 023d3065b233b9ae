/*
 * Formats forwarding parameters as [localHost:]localPort:remoteHost:remotePort.
 */
package com.intellij.ssh.impl.sshj.tunnels

import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder

internal object ParamsToAddressString : (LocalPortForwarder.Parameters) -> String {
  override fun invoke(params: LocalPortForwarder.Parameters): String {
    val localAddress = when (params.localHost) {
      "localhost", "", "127.0.0.1" -> ""
      else -> "${params.localHost}:"
    }

    val remoteAddress = "${params.remoteHost}:${params.remotePort}"

    return "$localAddress${params.localPort}:$remoteAddress"
  }
}
