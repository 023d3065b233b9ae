/*
 * Builds a Guava HostAndPort from the local host and local port only, and the remote target is not
 * used.
 */
package com.intellij.ssh.impl.sshj.tunnels

import com.google.common.net.HostAndPort
import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder

internal object ParamsToHostAndPort : (LocalPortForwarder.Parameters) -> HostAndPort {
  override fun invoke(params: LocalPortForwarder.Parameters) = HostAndPort.fromParts(params.localHost, params.localPort)
}
