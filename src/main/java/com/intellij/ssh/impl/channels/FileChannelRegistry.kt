package com.intellij.ssh.impl.channels

import com.intellij.ssh.RemoteFileObject

interface FileChannelRegistry {
  fun supplyUnderlyingFileObject(path: String): RemoteFileObject

  fun supplyUnderlyingFileObject(file: RemoteFileObject)

  fun checkFileObjectIsValid(file: RemoteFileObject): Boolean

  fun onErrorOccurred()
}

/**
 * A missing file or a refused access is an answer of a working channel; anything else is taken as
 * a broken channel.
 */
internal fun isFailSafeError(e: Exception): Boolean = when (e) {
  is com.intellij.ssh.SftpChannelNoSuchFileException, is com.intellij.ssh.SftpChannelPermissionDeniedException -> false
  is com.intellij.ssh.SftpChannelException -> when (val cause = e.cause) {
    is com.jcraft.jsch.SftpException -> cause.id == com.jcraft.jsch.ChannelSftp.SSH_FX_NO_CONNECTION ||
                                        cause.id == com.jcraft.jsch.ChannelSftp.SSH_FX_CONNECTION_LOST
    is net.schmizz.sshj.sftp.SFTPException -> false
    else -> true
  }
  else -> true
}
