/*
 * Exec channel wrapper that leaves stream setup to SshChannelImpl and records whether a
 * pseudo-terminal was requested.
 */
package com.intellij.ssh.impl.channels

import com.intellij.ssh.SshSession
import com.intellij.ssh.SshTransportException
import com.intellij.ssh.channels.ExecChannel
import com.jcraft.jsch.ChannelExec
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class ExecChannelImpl @Throws(IOException::class, SshTransportException::class) constructor(
  session: SshSession,
  channel: ChannelExec,
  override val hasPty: Boolean,
  inputStream: InputStream? = null,
  outputStream: OutputStream? = null,
  private val _errStream: InputStream? = null,
) : SshChannelImpl<ChannelExec>(session, channel, inputStream, outputStream), ExecChannel {
  override val errorStream: InputStream get() {
    // An error stream passed at construction takes precedence; without one, stderr is read from
    // the JSch channel itself.
    return _errStream ?: channel.errStream
  }
}
