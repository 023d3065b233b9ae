/*
 * Times SFTP calls for the debug log and reports each duration in milliseconds with two decimals.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.RemoteFileObject
import com.intellij.ssh.SftpChannelException
import java.io.FilterInputStream
import java.io.InputStream
import java.text.DecimalFormat
import net.schmizz.sshj.sftp.FileAttributes
import net.schmizz.sshj.sftp.FileMode
import net.schmizz.sshj.sftp.SFTPClient

internal val durationFormat = DecimalFormat("#.00")

/**
 * Measures duration of [block] if debug logging is enabled, executes [block] otherwise.
 */
internal inline fun <T> measureCall(name: () -> String, block: () -> T): T {
  // With debug logging off, the block runs without timing and the name lambda is never evaluated.
  if (!SSHJ_LOG.isDebugEnabled) return block()

  val start = System.nanoTime()
  var status = "ok"
  try {
    return block()
  }
  catch (e: Throwable) {
    status = "exception"
    throw e
  }
  finally {
    val end = System.nanoTime()
    // Nanoseconds are converted to milliseconds, so 1_234_567 ns gives 1.234567, printed as 1.23;
    // status records whether the block threw.
    SSHJ_LOG.debug("Called ${name()} in ${durationFormat.format((end - start) / 1_000_000.0)} ms ($status)")
  }
}

internal class SshjRemoteFileObject(
  private val sftp: SFTPClient,
  private val path: String,
  attributes: FileAttributes? = null
) : RemoteFileObject {
  private val lstatHolder = SshjLazyLstatHolder(sftp, path, attributes)

  override fun exists(): Boolean = lstatHolder.isFileExist()

  override fun list(): List<RemoteFileObject> = wrapSshjSftpException(path) {
    measureCall({ "sftp.ls($path)" }) { sftp.ls(path) }.map { SshjRemoteFileObject(sftp, it.path, it.attributes) }
  }

  override val isDir: Boolean get() = lstatHolder.getOrThrow().type == FileMode.Type.DIRECTORY

  override fun mkdir() {
    try {
      wrapSshjSftpException(path) { measureCall({ "sftp.mkdir($path)" }) { sftp.mkdir(path) } }
    }
    finally {
      lstatHolder.clear()
    }
  }

  override fun rm(): Boolean = try {
    wrapSshjSftpException(path) {
      if (isDir) measureCall({ "sftp.rmdir($path)" }) { sftp.rmdir(path) } else measureCall({ "sftp.rm($path)" }) { sftp.rm(path) }
    }
    true
  }
  catch (e: SftpChannelException) {
    false
  }
  finally {
    lstatHolder.clear()
  }

  override fun child(name: String): RemoteFileObject = SshjRemoteFileObject(sftp, path.removeSuffix("/") + "/" + name)

  override fun inputStream(): InputStream {
    val remoteFile = wrapSshjSftpException(path) { measureCall({ "sftp.open($path)" }) { sftp.open(path) } }
    return object : FilterInputStream(remoteFile.RemoteFileInputStream()) {
      override fun close() {
        remoteFile.use { super.close() }
      }
    }
  }

  override fun size(): Long = lstatHolder.getOrThrow().size

  override fun path(): String = path

  override fun name(): String = posixBasename(path)

  override val permissions: Int get() = lstatHolder.getOrThrow().mode.permissionsMask

  override val uId: Int get() = lstatHolder.getOrThrow().uid

  override fun toString(): String = "SshjRemoteFileObject($path)"
}
