/*
 * Transport error raised for SFTP channel failures, optionally wrapping its cause.
 */
package com.intellij.ssh

open class SftpChannelException : SshTransportException {
  constructor(message: String?) : super(message)
  constructor(message: String?, cause: Throwable) : super(message, cause)
}
