/*
 * Implements the SFTP channel on top of an SSHJ SFTPClient opened on a session. The home directory
 * is found by canonicalizing ".". Uploads walk local directories recursively and put each regular
 * file under remoteDir at its relative path, and downloads fetch one remote path into one local
 * path. Each remote call runs inside wrapSshjSftpException, so I/O failures reach callers as
 * channel exceptions. The client's file-transfer object holds a single listener, so every transfer
 * sets it just before starting: a progress listener for tracked uploads, otherwise the listener
 * captured at construction.
 */
package com.intellij.ssh.impl.sshj.channels

import com.intellij.UtilBundle
import com.intellij.ssh.RemoteFileObject
import com.intellij.ssh.SftpProgressTracker
import com.intellij.ssh.channels.SftpChannel
import com.intellij.ssh.impl.sshj.SshjRemoteFileObject
import com.intellij.ssh.impl.sshj.SshjSshConnection
import com.intellij.ssh.impl.sshj.measureCall
import com.intellij.ssh.impl.sshj.wrapSshjSftpException
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.SftpATTRS
import java.io.File
import java.io.IOException
import net.schmizz.sshj.connection.channel.direct.Session
import net.schmizz.sshj.sftp.SFTPClient
import net.schmizz.sshj.xfer.FileSystemFile

internal class SshjSftpChannel(
  sshConnection: SshjSshConnection,
  session: Session,
  private val sftp: SFTPClient
) : SshjSshChannel(sshConnection, session), SftpChannel {
  /**
   * The listener the client had at construction, put back for transfers with no tracker, because
   * the listener slot is shared by every transfer on this client.
   */
  private val defaultTransferListener = sftp.fileTransfer.transferListener

  override val home: String get() = wrapSshjSftpException(".") { sftp.canonicalize(".") }

  override fun file(path: String): RemoteFileObject = SshjRemoteFileObject(sftp, path)

  override fun uploadFileOrDir(file: File, remoteDir: String, relativePath: String, progressTracker: SftpProgressTracker?) {
    // Cancellation is checked once for each file or directory visited, so a canceled tracker stops
    // the walk before the next child but does not stop a transfer already running.
    if (progressTracker?.isCanceled() == true) return
    if (file.isDirectory) {
      // listFiles returns null when the path cannot be listed, and that case is raised as an
      // IOException instead of being skipped.
      val children = file.listFiles() ?: throw IOException(UtilBundle.message("exception.directory.is.invalid", file.path))
      for (child in children) {
        // The relative path grows one level per call: child "b" under relative path "a" becomes
        // "a/b", and at the top level, where the path is "", it is just "b".
        uploadFileOrDir(child, remoteDir, if (relativePath.isEmpty()) child.name else "$relativePath/${child.name}", progressTracker)
      }
      return
    }
    // Example: remoteDir "/srv/" and relativePath "a/b.txt" give "/srv/a/b.txt", because one
    // trailing slash is removed before the separator is added.
    val target = remoteDir.removeSuffix("/") + "/" + relativePath
    wrapSshjSftpException(target) {
      // The remote parent is created first. For a target right under the root, such as "/b.txt",
      // substringBeforeLast gives "", and ifEmpty turns that into "/".
      sftp.mkdirs(target.substringBeforeLast('/').ifEmpty { "/" })
      sftp.fileTransfer.transferListener =
        progressTracker?.let { ProgressTrackerListener(file.absoluteFile.parentFile, it) } ?: defaultTransferListener
      measureCall({ "sftp.put($target)" }) { sftp.fileTransfer.upload(FileSystemFile(file), target) }
    }
  }

  override fun downloadFileOrDir(remotePath: String, localPath: String) {
    // The local parent directory is created before the download, and the result of mkdirs is
    // ignored, so a failure here shows up as an error in the download itself.
    File(localPath).absoluteFile.parentFile?.mkdirs()
    wrapSshjSftpException(remotePath) {
      sftp.fileTransfer.transferListener = defaultTransferListener
      measureCall({ "sftp.get($remotePath)" }) { sftp.fileTransfer.download(remotePath, localPath) }
    }
  }

  @Deprecated("JSch library will be removed")
  override fun lstat(path: String): SftpATTRS = throw UnsupportedOperationException("JSch attributes are not available in $this")

  @Deprecated("JSch library will be removed")
  override fun getRawChannel(): ChannelSftp = throw UnsupportedOperationException("JSch channel is not available in $this")
}
