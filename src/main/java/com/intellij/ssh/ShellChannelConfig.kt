package com.intellij.ssh

import java.util.concurrent.TimeUnit

/**
 * Configuration of an SSH shell channel.
 */
class ShellChannelConfig(isPty: Boolean = false, timeout: Long = 0, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {

  /**
   * The timeout of the SSH channel in milliseconds.
   */
  val timeoutInMillis: Int = toTimeoutInMillis(timeout, timeUnit)

  /**
   * Whether a pseudo-terminal is requested for the channel.
   */
  val isPty: Boolean = isPty
}
