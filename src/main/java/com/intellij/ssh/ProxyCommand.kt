/*
 * Holds the shared logger and the stderr watcher that ProxyCommandImpl runs on its daemon thread.
 */
package com.intellij.ssh

import com.intellij.openapi.diagnostic.Logger
import java.io.BufferedReader

internal val LOG = Logger.getInstance("#com.intellij.ssh.ProxyCommand")

fun watchProxyCommandProcess(process: Process, logger: Logger) {
  try {
    val errorLog = StringBuilder()
    BufferedReader(process.errorStream.reader()).use { reader ->
      reader.lineSequence().forEach {
        errorLog.append('\n').append(it)
        // Buffered lines, each prefixed by a newline, are flushed once the text reaches 4096
        // characters, so long output is logged in parts.
        if (errorLog.length >= 4096) {
          logger.info("Part of $process stderr: $errorLog")
          errorLog.clear()
        }
      }
    }
    if (errorLog.isNotEmpty()) {
      logger.info("End of $process stderr: $errorLog")
    }

    // Reached only after stderr hits end of stream, usually when the process is exiting.
    val errCode = process.waitFor()
    if (errCode == 0) {
      logger.info("$process exited successfully")
    }
    else {
      logger.warn("$process exited with code $errCode")
    }
  }
  catch (t: Throwable) {
    logger.warn("Error in stderr logger of $process")
  }
}
