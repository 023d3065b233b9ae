/*
 * An SFTP channel that gives the remote home, remote file objects by path, and copies of a file or
 * directory in both directions. Its deprecated members expose JSch types directly.
 */
package com.intellij.ssh.channels

import com.intellij.ssh.RemoteFileObject
import com.intellij.ssh.SftpProgressTracker
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.SftpATTRS
import java.io.File

interface SftpChannel : SshChannel {
  val home: String

  fun file(path: String): RemoteFileObject

  fun uploadFileOrDir(file: File, remoteDir: String, relativePath: String, progressTracker: SftpProgressTracker?)

  fun downloadFileOrDir(remotePath: String, localPath: String)

  @Deprecated("JSch library will be removed")
  fun lstat(path: String): SftpATTRS

  @Deprecated("JSch library will be removed")
  fun getRawChannel(): ChannelSftp
}
