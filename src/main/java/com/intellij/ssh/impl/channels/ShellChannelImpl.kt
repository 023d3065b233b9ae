/*
 * Wraps a JSch interactive shell channel, passing any replacement streams to SshChannelImpl and
 * forwarding terminal size changes.
 */
package com.intellij.ssh.impl.channels

import com.intellij.ssh.SshSession
import com.intellij.ssh.SshTransportException
import com.intellij.ssh.channels.ShellChannel
import com.jcraft.jsch.ChannelShell

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal class ShellChannelImpl @Throws(IOException::class, SshTransportException::class) constructor(
  session: SshSession,
  channel: ChannelShell,
  inputStream: InputStream? = null,
  outputStream: OutputStream? = null) : SshChannelImpl<ChannelShell>(session, channel, inputStream, outputStream), ShellChannel {

  /**
   * Columns and rows, then width and height in pixels, go to JSch without any checks.
   */
  override fun setPtySize(col: Int, row: Int, wp: Int, hp: Int) {
    channel.setPtySize(col, row, wp, hp)
  }

}
