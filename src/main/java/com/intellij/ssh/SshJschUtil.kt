package com.intellij.ssh

import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session

/**
 * Asks the server to listen on a port of its choice and forward it to host:localPort; returns the
 * allocated remote port.
 */
@Throws(JSchException::class)
fun setPortForwardingRAllocateUnchecked(session: Session, host: String, localPort: Int): Int =
  session.setPortForwardingR("0:${if (host.contains(':')) "[$host]" else host}:$localPort")
