/*
 * Function object that returns the requested LocalPortForwarder.Parameters half of a
 * parameters-and-server pair and ignores the server.
 */
package com.intellij.ssh.impl.sshj.tunnels

import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder

internal object PairToParams : (Pair<LocalPortForwarder.Parameters, LocalTunnelServer>) -> LocalPortForwarder.Parameters {
  override fun invoke(tunnel: Pair<LocalPortForwarder.Parameters, LocalTunnelServer>): LocalPortForwarder.Parameters = tunnel.first
}
