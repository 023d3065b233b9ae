/*
 * Holds the settings for an exec channel. The timeout is turned into an Int of milliseconds once,
 * at construction, by toTimeoutInMillis.
 */
package com.intellij.ssh

import java.util.concurrent.TimeUnit

class ExecChannelConfig(val command: String,
                        val isPty: Boolean = false,
                        val redirectErrorStream: Boolean = false,
                        timeout: Long = 0,
                        timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
  val timeoutInMillis: Int = toTimeoutInMillis(timeout, timeUnit)
}
