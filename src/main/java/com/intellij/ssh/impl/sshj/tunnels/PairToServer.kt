/*
 * Function object that takes a pair of requested forwarding parameters and a LocalTunnelServer and
 * returns the server.
 */
package com.intellij.ssh.impl.sshj.tunnels

import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder

internal object PairToServer : (Pair<LocalPortForwarder.Parameters, LocalTunnelServer>) -> LocalTunnelServer {
  override fun invoke(tunnel: Pair<LocalPortForwarder.Parameters, LocalTunnelServer>) = tunnel.second
}
