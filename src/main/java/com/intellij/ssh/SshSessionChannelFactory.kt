/*
 * A session that also builds exec, SFTP and shell channels from their configs. Callers reach it
 * through the creator lambda of SshSession.openChannel.
 */
package com.intellij.ssh

import com.intellij.ssh.channels.ExecChannel
import com.intellij.ssh.channels.SftpChannel
import com.intellij.ssh.channels.ShellChannel

interface SshSessionChannelFactory : SshSession {
  fun execChannel(channelConfig: ExecChannelConfig): ExecChannel

  fun sftpChannel(channelConfig: SftpChannelConfig): SftpChannel

  fun shellChannel(channelConfig: ShellChannelConfig): ShellChannel
}
