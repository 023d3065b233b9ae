/*
 * Uses a fixed "Failed to open SSH channel" message, with the cause's message appended when a
 * cause is given.
 */
package com.intellij.ssh

class ChannelSshTransportException : SshTransportException {
  constructor() : super("Failed to open SSH channel")
  constructor(cause: Throwable) : super("Failed to open SSH channel: ${cause.message}", cause)
}
