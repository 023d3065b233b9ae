/*
 * Relays one socket through one SSH channel until either side ends. A daemon thread copies socket
 * input to the channel, while the calling thread copies channel input back to the socket. use
 * blocks close both the socket and the channel, and the function returns only after the outbound
 * thread has finished.
 */
package com.intellij.ssh.impl.sshj.tunnels

import com.intellij.ssh.impl.sshj.SSHJ_LOG
import net.schmizz.sshj.connection.channel.Channel
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * A SocketException is how tunnel threads usually end once a socket closes, so it is logged at
 * debug level, while any other error is logged as a warning.
 */
internal val threadSocketExceptionHandler = Thread.UncaughtExceptionHandler { thread, e ->
  if (e is SocketException) SSHJ_LOG.debug("Socket closed in ${thread.name}: ${e.message}")
  else SSHJ_LOG.warn("Unexpected error in ${thread.name}", e)
}

internal fun singleTunnelBroker(name: String, socketSupplier: () -> Socket, channelSupplier: () -> Channel) {
  socketSupplier().use { socket ->
    val channel = try {
      channelSupplier()
    }
    catch (e: IOException) {
      SSHJ_LOG.warn("Failed to open channel for $name", e)
      // When the channel fails to open, nothing is relayed, and the enclosing use block closes the
      // socket.
      return
    }
    channel.use {
      val toRemote = Thread({
        try {
          // On a read timeout this pump keeps waiting while the channel is open and the thread is
          // not interrupted. Closing the channel's output afterwards tells the remote side that no
          // more data is coming.
          pump(socket.getInputStream(), channel.outputStream) { channel.isOpen && !Thread.currentThread().isInterrupted }
          channel.outputStream.close()
        }
        catch (e: IOException) {
          SSHJ_LOG.debug("$name ==> stopped: ${e.message}")
        }
      }, "$name ==>").apply {
        isDaemon = true
        uncaughtExceptionHandler = threadSocketExceptionHandler
        start()
      }
      try {
        // This direction gives up on the first read timeout, since its keepWaiting always returns
        // false.
        pump(channel.inputStream, socket.getOutputStream()) { false }
      }
      catch (e: IOException) {
        SSHJ_LOG.debug("$name <== stopped: ${e.message}")
      }
      finally {
        // Closing the socket makes the outbound thread's blocked read on the socket fail, so that
        // the join below can return.
        socket.close()
        toRemote.join()
      }
    }
  }
}

/**
 * Copies data in buffer-sized chunks and flushes after every write, until end of stream. A read
 * timeout resumes the loop only while keepWaiting returns true; otherwise the copy ends.
 */
private fun pump(input: InputStream, output: OutputStream, keepWaiting: () -> Boolean) {
  val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
  while (true) {
    val count = try {
      input.read(buffer)
    }
    catch (e: SocketTimeoutException) {
      if (keepWaiting()) continue else return
    }
    if (count < 0) return
    output.write(buffer, 0, count)
    output.flush()
  }
}
