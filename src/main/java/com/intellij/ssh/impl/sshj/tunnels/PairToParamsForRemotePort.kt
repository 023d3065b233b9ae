/*
 * Returns the first element of the pair, which holds the requested parameters rather than the
 * server that was actually bound, so it gives the same result as PairToParams.
 */
package com.intellij.ssh.impl.sshj.tunnels

import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder

internal object PairToParamsForRemotePort : (Pair<LocalPortForwarder.Parameters, LocalTunnelServer>) -> LocalPortForwarder.Parameters {
  override fun invoke(requestedParamsAndRealServer: Pair<LocalPortForwarder.Parameters, LocalTunnelServer>) =
    requestedParamsAndRealServer.first
}
