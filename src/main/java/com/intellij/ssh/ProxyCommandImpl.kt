/*
 * Runs an SSH ProxyCommand as a child process and uses its stdout and stdin as a socket's input
 * and output streams. connect expands the %h, %p and %r placeholders and starts the process under
 * lock. It also starts a daemon thread that logs the process's stderr, and the stream getters work
 * only after connect. The process field, guarded by lock, is the shared state: connect sets it
 * once, close clears it and destroys the process, and the stream wrappers take the same lock when
 * they close.
 */
package com.intellij.ssh

import com.intellij.execution.ExecutionException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.SystemInfo
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Implementation of the `ProxyCommand` SSH option.
 *
 *
 * You probably don't want to use this class directly. Have a look at [ProxyCommandSocketFactory]
 * instead.
 **/
internal class ProxyCommandImpl(private val commandPattern: String, private val username: String) {
  /**
   * Null before connect and after close; it is read and written only under lock.
   */
  private var process: Process? = null

  private var errorLoggerThread: Thread? = null

  /**
   * Shared with the stream wrappers so that closing a stream and closing this object never
   * interleave.
   */
  internal val lock = Any()

  /**
   * Getter for the input stream to a ProxyCommand process.
   */
  private val inputStreamLazy = lazy {
    ProxyCommandInputStream(this, connectedProcess().inputStream)
  }

  /**
   * Getter for the output stream to a ProxyCommand process.
   */
  private val outputStreamLazy = lazy {
    ProxyCommandOutputStream(this, connectedProcess().outputStream)
  }

  /**
   * Created once, on first access; accessing it before connect throws IOException from
   * connectedProcess.
   */
  val outputStream: OutputStream get() = outputStreamLazy.value

  val inputStream: InputStream get() = inputStreamLazy.value

  /**
   * Connects to the given host and port with ProxyCommand.
   * @param host The host to connect to.
   * @param port The port to connect to.
   */
  @Throws(IOException::class)
  fun connect(host: String?, port: Int) {
    val hostValue = host ?: ""
    // On Windows the real host and username go into the text. Elsewhere "$1" and "$2" go in and
    // the shell substitutes them, so pattern "nc %h %p" with port 22 gives nc "$1" 22.
    val commandLine =
      if (SystemInfo.isWindows) expandPattern(hostValue, username, port)
      else expandPattern(HOST_PARAMETER, USERNAME_PARAMETER, port)
    LOG.info("ProxyCommand for $host:$port: $commandLine")
    try {
      val startedProcess = createProcessBuilder(commandLine).run {
        // These arguments follow the -c command string, so the shell becomes $0, the host $1 and
        // the username $2.
        if (!SystemInfo.isWindows) {
          // Host and username reach the shell as positional parameters $1 and $2.
          command().addAll(listOf(command()[0], hostValue, username))
        }
        redirectError(ProcessBuilder.Redirect.PIPE)
        synchronized(lock) {
          // Checked before start, so a second connect fails without spawning another process.
          if (process != null) throw IOException("Already connected")
          start().also { process = it }
        }
      }
      LOG.info("Started ProxyCommand for $host:$port: $process")
      this.errorLoggerThread = Thread {
        watchProxyCommandProcess(startedProcess, LOG)
      }.apply {
        name = "Error stream logger of $startedProcess"
        isDaemon = true
        start()
      }
    }
    catch (e: ExecutionException) {
      throw e.toIOException()
    }
  }

  /**
   * Runs [block], ignoring an [IOException] that only reports an already closed stream.
   */
  internal inline fun ignoreStreamClosed(block: () -> Unit) {
    try {
      block()
    }
    catch (e: IOException) {
      // Matched after trimming and lowercasing, so "Stream Closed " is swallowed; a null message
      // is rethrown.
      val message = e.message?.trim()?.lowercase()
      if (message != "stream closed") {
        throw e
      }
    }
  }

  private fun expandPattern(host: String, username: String, port: Int): String =
    commandPattern
      .replace(HOST_PLACEHOLDER, host)
      .replace(PORT_PLACEHOLDER, port.toString())
      .replace(USERNAME_PLACEHOLDER, username)

  private fun createProcessBuilder(command: String): ProcessBuilder {
    if (SystemInfo.isWindows) {
      // Each run of whitespace separates arguments; no shell is involved.
      return ProcessBuilder(*command.split(WHITESPACE_REGEX).toTypedArray())
    }
    else {
      val shell = System.getenv(SHELL_ENV_VAR) ?: DEFAULT_SHELL
      // exec makes the command replace the shell, so destroying the process ends the command
      // itself.
      return ProcessBuilder(shell, "-c", "exec $command")
    }
  }

  /**
   * Returns the running process, failing if [connect] has not been called.
   */
  @Throws(IOException::class)
  private fun connectedProcess(): Process = synchronized(lock) {
    process ?: throw IOException("Not connected")
  }

  /**
   * Closes this ProxyCommand and forcibly destroys the inner process.
   */
  fun close() {
    val process = synchronized(lock) {
      // Clearing the field under lock makes a repeated close skip destroy.
      this.process.also { this.process = null }
    }
    process?.destroy()
    try {
      // Waits for the logger thread, which ends once stderr reaches end of stream.
      errorLoggerThread?.join()
    }
    catch (e: InterruptedException) {
      Thread.currentThread().interrupt()
      LOG.info("Got InterruptedException when tried to join $errorLoggerThread")
    }
  }

  companion object {
    private val LOG = Logger.getInstance("#com.intellij.ssh.ProxyCommand")
    private const val HOST_PLACEHOLDER = "%h"
    private const val PORT_PLACEHOLDER = "%p"
    private const val USERNAME_PLACEHOLDER = "%r"

    private const val HOST_PARAMETER = "\"\$1\""
    private const val USERNAME_PARAMETER = "\"\$2\""

    private val WHITESPACE_REGEX = "\\s+".toRegex()

    private const val SHELL_ENV_VAR = "SHELL"
    private const val DEFAULT_SHELL = "/bin/sh"
  }
}
