package com.intellij.ssh.impl.sshj.tunnels

import com.intellij.ssh.impl.sshj.SSHJ_LOG
import net.schmizz.sshj.connection.channel.Channel
import java.io.IOException
import java.net.Socket
import java.net.SocketException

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
      return
    }
    channel.use {
      val toRemote = Thread({
        try {
          socket.getInputStream().copyTo(channel.outputStream)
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
        channel.inputStream.copyTo(socket.getOutputStream())
      }
      catch (e: IOException) {
        SSHJ_LOG.debug("$name <== stopped: ${e.message}")
      }
      finally {
        socket.close()
        toRemote.join()
      }
    }
  }
}
