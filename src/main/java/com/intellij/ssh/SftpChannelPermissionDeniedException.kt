/*
 * SFTP channel error for refused access; always carries its underlying cause.
 */
package com.intellij.ssh

class SftpChannelPermissionDeniedException(message: String?, cause: Throwable) : SftpChannelException(message, cause)
