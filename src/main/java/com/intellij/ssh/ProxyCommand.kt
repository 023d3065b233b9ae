/*
 * Holds the shared logger and the stderr watcher that ProxyCommandImpl runs on its daemon thread.
 */
package com.intellij.ssh

import com.intellij.openapi.diagnostic.Logger
import com.jcraft.jsch.Proxy
import com.jcraft.jsch.SocketFactory
import java.io.BufferedReader
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

private val LOG = Logger.getInstance("#com.intellij.ssh.ProxyCommand")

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

/**
 * JSch proxy that talks to the server through the standard streams of a ProxyCommand process.
 */
class ProxyCommand(commandPattern: String, username: String) : Proxy {
  private val impl = ProxyCommandImpl(commandPattern, username)

  override fun connect(socketFactory: SocketFactory?, host: String?, port: Int, timeout: Int) {
    LOG.debug("Connecting to $host:$port through $impl")
    impl.connect(host, port)
  }

  override fun getInputStream(): InputStream = impl.inputStream

  override fun getOutputStream(): OutputStream = impl.outputStream

  override fun getSocket(): Socket? = null

  override fun close() = impl.close()
}
