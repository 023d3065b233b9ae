/*
 * Moves files and directory trees between the local disk and a remote host over a JSch SFTP
 * channel. Uploads walk the local tree through uploadDirectory and uploadFileOrDir. Before each
 * put, they create any missing remote directories through SftpFile objects and change the
 * channel's working directory to remoteDir, so relative paths resolve against it. Downloads list
 * remote directories through SftpFile and copy each file's stream to a local path; SftpException
 * is converted only at the public downloadFileOrDir entry. An optional SftpProgressTracker is
 * polled for cancellation between files and, through ProgressMonitor, during each transfer.
 */
package com.intellij.ssh.impl.channels

import com.intellij.UtilBundle
import com.intellij.openapi.util.io.FileUtil
import com.intellij.ssh.RemoteFileObject
import com.intellij.ssh.SftpChannelException
import com.intellij.ssh.SftpChannelNoSuchFileException
import com.intellij.ssh.SftpChannelPermissionDeniedException
import com.intellij.ssh.SftpProgressTracker
import com.intellij.ssh.SshSession
import com.intellij.ssh.channels.SftpChannel
import com.intellij.ssh.impl.parentPath
import com.intellij.ssh.impl.throwRefinedSftpChannelException
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.SftpATTRS
import com.jcraft.jsch.SftpException
import com.jcraft.jsch.SftpProgressMonitor

import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal class SftpChannelImpl @Throws(IOException::class) constructor(session: SshSession, channel: ChannelSftp) : SshChannelImpl<ChannelSftp>(session, channel), SftpChannel {

  override val home: String get() = channel.home

  override fun file(path: String): RemoteFileObject {
    return SftpFile(path, this)
  }

  override fun uploadFileOrDir(file: File, remoteDir: String, relativePath: String, progressTracker: SftpProgressTracker?) {
    if (file.isDirectory) {
      uploadDirectory(file, remoteDir, relativePath, progressTracker)
    }
    else {
      // Checked before anything touches the remote side, so a canceled tracker leaves this file's
      // remote state unchanged.
      if (progressTracker?.isCanceled() == true) {
        return
      }
      createDirectory(remoteDir)
      // The working directory is state shared by the whole channel, so every file upload resets
      // it; relativePath and createParentDirs then resolve against remoteDir.
      channel.cd(remoteDir)
      parentPath(relativePath)?.also { parentPathStr ->
        createParentDirs(parentPathStr)
      }
      val monitor = progressTracker?.let { ProgressMonitor(it) }
      // OVERWRITE replaces an existing remote file; the local stream is closed by use even when
      // put throws, and monitor is null when there is no tracker.
      FileInputStream(file).use { channel.put(it, relativePath, monitor, ChannelSftp.OVERWRITE) }
      // Reached only when put returns normally.
      progressTracker?.onFileCopied(file)
    }
  }

  @Throws(SftpChannelNoSuchFileException::class, SftpChannelPermissionDeniedException::class, SftpChannelException::class)
  override fun downloadFileOrDir(remotePath: String, localPath: String) {
    try {
      val file = this.file(remotePath)
      if (file.isDir) {
        downloadDirectory(file, localPath)
      }
      else {
        downloadFile(file, localPath)
      }
    }
    catch (e: SftpException) {
      // Catches failures from both branches and from the nested recursion, so every download error
      // leaves through this conversion with the remote path in its message.
      e.throwRefinedSftpChannelException("Failed to download file: path $remotePath")
    }
  }

  @Throws(SftpException::class)
  private fun downloadDirectory(dir: RemoteFileObject, path: String) {
    dir.list().forEach { file ->
      val name = file.name()
      // Skipping the self and parent entries keeps the recursion from revisiting the same or an
      // enclosing directory forever.
      if (name == "." || name == "..") {
        return@forEach
      }
      // A name must be a single path component, so every written file stays under path. The first
      // bad name aborts the whole download, and files already written are kept.
      if (name.isEmpty() || name.contains('/') || name.contains('\\')) {
        throw SftpException(ChannelSftp.SSH_FX_FAILURE, "Invalid file name: $name")
      }
      // For example, path "/tmp/out" and name "a.txt" give "/tmp/out/a.txt" on a Unix host.
      val filePath = path + File.separatorChar + name
      if (file.isDir) {
        downloadDirectory(file, filePath)
      }
      else {
        downloadFile(file, filePath)
      }
    }
  }

  @Throws(SftpException::class)
  private fun downloadFile(file: RemoteFileObject, path: String) {
    val localFile = File(path)
    // Local directories appear only when a file is written, so an empty remote directory produces
    // nothing locally.
    FileUtil.createParentDirs(localFile)
    file.inputStream().use { input ->
      localFile.outputStream().use { output -> input.copyTo(output) }
    }
  }

  // Creates every directory along the given slash-separated path, shortest prefix first.
  private fun createParentDirs(path: String) {
    if (path.isEmpty()) return

    var slashPos = -1

    do {
      // For "a/b/c" the search finds 1, then 3, then -1, creating "a", "a/b" and "a/b/c" in that
      // order.
      slashPos = path.indexOf("/", ++slashPos)
      if (slashPos == -1) {
        createDirectory(path)
      }
      else {
        val parentPath = path.substring(0, slashPos)
        createDirectory(parentPath)
      }
    }
    while (slashPos != -1)
  }

  private fun createDirectory(path: String) {
    file(path).also {
      // Testing first avoids an error from mkdir on an existing directory; exists rethrows any
      // failure other than a missing file.
      if (!it.exists()) {
        it.mkdir()
      }
    }
  }

  private fun uploadDirectory(file: File,
                              dirPath: String,
                              parentPath: String,
                              progressTracker: SftpProgressTracker?) {
    // listFiles returns null when the path is not a directory or cannot be listed, which leads to
    // the "invalid" IOException.
    file.listFiles()?.let { children ->
      if (file.canRead()) {
        for (child in children) {
          // Direct children keep bare names, and deeper ones get "parent/name", so the remote
          // layout under dirPath mirrors the local tree.
          val parent = if (parentPath.isEmpty()) {
            parentPath
          }
          else {
            "$parentPath/"
          }

          uploadFileOrDir(child, dirPath, "$parent${child.name}", progressTracker)
          // Stops the remaining siblings after a cancel; nested calls also check before each file.
          if (progressTracker != null && progressTracker.isCanceled()) {
            break
          }
        }
      }
      else {
        throw IOException(UtilBundle.message("exception.directory.is.not.readable", file.path))
      }
    } ?: throw IOException(UtilBundle.message("exception.directory.is.invalid", file.path))
  }

  @Throws(SftpException::class)
  override fun lstat(path: String): SftpATTRS {
    return channel.lstat(path)
  }

  override fun getRawChannel(): ChannelSftp {
    return channel
  }

  private class ProgressMonitor(val progressTracker: SftpProgressTracker) : SftpProgressMonitor {

    override fun init(op: Int, src: String?, dest: String?, max: Long) {}

    /**
     * Returning false makes JSch abort the transfer in progress, so a cancel takes effect
     * mid-file.
     */
    override fun count(count: Long): Boolean {
      progressTracker.onBytesTransferred(count)

      return !progressTracker.isCanceled()
    }

    override fun end() {}

  }
}
