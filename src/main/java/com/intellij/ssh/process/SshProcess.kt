/*
 * Presents an SSH channel as a java.lang.Process. Its streams come from the channel, and the
 * process counts as alive until the channel closes, after which the channel's exit status is its
 * exit value.
 */
package com.intellij.ssh.process

import com.intellij.ssh.SshSession
import com.intellij.ssh.channels.ExecChannel
import com.intellij.ssh.channels.SshChannel
import java.io.InputStream
import java.io.OutputStream

open class SshProcess<C : SshChannel>(val channel: C) : Process() {
  val session: SshSession get() = channel.sshSession

  override fun getOutputStream(): OutputStream = channel.outputStream

  override fun getInputStream(): InputStream = channel.inputStream

  /**
   * Channels other than exec channels have no error stream, so reading stderr reports end of
   * stream immediately.
   */
  override fun getErrorStream(): InputStream = (channel as? ExecChannel)?.errorStream ?: NullInputStream()

  override fun waitFor(): Int {
    // Polls every 10 ms until the channel closes, and an interrupt ends the wait through the
    // InterruptedException thrown by sleep.
    while (!channel.isClosed) Thread.sleep(10)
    return channel.exitStatus
  }

  override fun exitValue(): Int {
    if (!channel.isClosed) throw IllegalThreadStateException("Process is still running")
    return channel.exitStatus
  }

  override fun isAlive(): Boolean = !channel.isClosed

  override fun destroy() {
    (channel as? ExecChannel)?.terminate()
    channel.disconnect()
  }
}
