/*
 * A shell channel that can also set its PTY size.
 */
package com.intellij.ssh.channels

interface ShellChannel : SshChannel {
  fun setPtySize(col: Int, row: Int, wp: Int, hp: Int)
}
