/*
 * Failure while creating an SSH tunnel, with an optional cause.
 */
package com.intellij.ssh

open class SshTunnelCreationException : SshTransportException {
  constructor(message: String) : super(message)
  constructor(message: String, error: Throwable) : super(message, error)
}
