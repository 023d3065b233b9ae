/*
 * A channel running one command; by default, terminate only disconnects it.
 */
package com.intellij.ssh.channels

import java.io.InputStream

interface ExecChannel : SshChannel {
  val hasPty: Boolean
  val errorStream: InputStream

  fun terminate() {
    disconnect()
  }
}
