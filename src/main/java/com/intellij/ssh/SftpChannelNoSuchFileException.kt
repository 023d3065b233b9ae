/*
 * SFTP channel error for a missing remote file; always carries a cause.
 */
package com.intellij.ssh

class SftpChannelNoSuchFileException(message: String?, cause: Throwable) : SftpChannelException(message, cause)
