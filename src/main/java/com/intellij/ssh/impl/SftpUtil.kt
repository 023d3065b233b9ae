/*
 * Turns JSch and SSHJ SFTP errors into the channel's exception types, and adds small path and
 * listing helpers.
 */
package com.intellij.ssh.impl

import com.intellij.ssh.SftpChannelException
import com.intellij.ssh.SftpChannelNoSuchFileException
import com.intellij.ssh.SftpChannelPermissionDeniedException
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.SftpException
import net.schmizz.sshj.sftp.Response
import net.schmizz.sshj.sftp.SFTPException

/**
 * On the JVM, this extension and the two-argument overload below have the same parameters
 * (SftpException, String). So the extension carries the JVM name throwRefined, which Java callers
 * also use.
 */
@JvmName("throwRefined")
fun SftpException.throwRefinedSftpChannelException(message: String?): Nothing = throwRefinedSftpChannelException(this, message)

/**
 * No-such-file and permission-denied get their own subclasses, so callers and isFailSafeError can
 * tell them from a broken channel. Every other id gives a plain SftpChannelException.
 */
fun throwRefinedSftpChannelException(e: SftpException, message: String?): Nothing = throw when (e.id) {
  ChannelSftp.SSH_FX_NO_SUCH_FILE -> SftpChannelNoSuchFileException(message, e)
  ChannelSftp.SSH_FX_PERMISSION_DENIED -> SftpChannelPermissionDeniedException(message, e)
  else -> SftpChannelException(message, e)
}

fun throwRefinedSftpChannelException(e: SFTPException, message: String?): Nothing = throw when (e.statusCode) {
  Response.StatusCode.NO_SUCH_FILE -> SftpChannelNoSuchFileException(message, e)
  Response.StatusCode.PERMISSION_DENIED -> SftpChannelPermissionDeniedException(message, e)
  else -> SftpChannelException(message, e)
}

/**
 * "a/b/c" gives "a/b"; a path without a slash has no parent and gives null.
 */
fun parentPath(path: String): String? = path.lastIndexOf('/').takeIf { it >= 0 }?.let { path.substring(0, it) }

/**
 * Entries come back in the order ls returns them, and the mapper runs once per entry.
 */
@Throws(SftpException::class)
fun <T> ChannelSftp.listDirectory(path: String, mapper: (ChannelSftp.LsEntry) -> T): List<T> =
  ls(path).map { mapper(it) }
