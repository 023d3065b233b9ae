/*
 * Supplies sshj connections with a keep-alive object named "disabled keep-alive" whose doKeepAlive
 * step is empty.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.keepalive.KeepAlive
import net.schmizz.keepalive.KeepAliveProvider
import net.schmizz.sshj.connection.ConnectionImpl

/**
 * Provides a keep-alive that never sends anything.
 */
class DisabledKeepAliveProvider : KeepAliveProvider() {
  override fun provide(connection: ConnectionImpl): KeepAlive {
    return object : KeepAlive(connection, "disabled keep-alive") {
      override fun doKeepAlive() {
      }
    }
  }
}
