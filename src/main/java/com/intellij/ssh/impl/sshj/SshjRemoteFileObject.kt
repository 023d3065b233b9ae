/*
 * Times SFTP calls for the debug log and reports each duration in milliseconds with two decimals.
 */
package com.intellij.ssh.impl.sshj

import java.text.DecimalFormat

internal val durationFormat = DecimalFormat("#.00")

/**
 * Measures duration of [block] if debug logging is enabled, executes [block] otherwise.
 */
internal inline fun <T> measureCall(name: () -> String, block: () -> T): T {
  // With debug logging off, the block runs without timing and the name lambda is never evaluated.
  if (!SSHJ_LOG.isDebugEnabled) return block()

  val start = System.nanoTime()
  var status = "ok"
  try {
    return block()
  }
  catch (e: Throwable) {
    status = "exception"
    throw e
  }
  finally {
    val end = System.nanoTime()
    // Nanoseconds are converted to milliseconds, so 1_234_567 ns gives 1.234567, printed as 1.23;
    // status records whether the block threw.
    SSHJ_LOG.debug("Called ${name()} in ${durationFormat.format((end - start) / 1_000_000.0)} ms ($status)")
  }
}
