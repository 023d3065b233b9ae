/*
 * Changes sshj client shutdown so that the connection's keep-alive thread is stopped as part of
 * every disconnect.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.Config
import net.schmizz.sshj.SSHClient

/*
  Interrupts the keep-alive thread before disconnecting and waits for it afterwards;
  the disconnect happens even if the interrupt fails.
 */
internal class PlatformSSHClient(config: Config) : SSHClient(config) {
  override fun disconnect() {
    val keepAlive = connection.keepAlive
    try {
      keepAlive.interrupt()
    }
    finally {
      super.disconnect()
      // Waits at most 1000 ms, so disconnect() does not block for long on the thread.
      keepAlive.join(1000L)
    }
  }
}
