/*
 * Holds an optional decorator class and a timeout normalised to milliseconds, defaulting to zero.
 */
package com.intellij.ssh

import java.util.concurrent.TimeUnit

class SftpChannelConfig(
  val decoratorClass : Class<*>? = null,
  timeout : Long = 0,
  timeUnit: TimeUnit = TimeUnit.MILLISECONDS
) {
  val timeoutInMillis = toTimeoutInMillis(timeout, timeUnit)
}
