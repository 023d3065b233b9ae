/*
 * Runs an accept loop on a daemon thread and turns each incoming local socket into a direct-tcpip
 * SSH channel, then passes both to singleTunnelBroker on a separate daemon thread. start launches
 * the loop, stop closes the server socket and interrupts the loop, and await joins it.
 * Per-connection threads are kept in activeLocalTunnels, which only the server thread reads or
 * changes, so shutdown can interrupt and join every one of them.
 */
package com.intellij.ssh.impl.sshj.tunnels

import com.intellij.ssh.impl.sshj.SSHJ_LOG
import net.schmizz.sshj.common.SSHPacket
import net.schmizz.sshj.connection.Connection
import net.schmizz.sshj.connection.channel.direct.AbstractDirectChannel
import net.schmizz.sshj.connection.channel.direct.LocalPortForwarder
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException

/**
 * Acts as a server socket and forwards each accepted connection to the remote side through a direct-tcpip channel
 */
internal class LocalTunnelServer(
  private val conn: Connection,
  val params: LocalPortForwarder.Parameters,
  private val serverSocket: ServerSocket,
  ownerName: String
) {
  private val activeLocalTunnels = ArrayList<Thread>()

  private val description = "for $ownerName: ${params.localHost}:${params.localPort} ==> ${params.remoteHost}:${params.remotePort}"

  private val serverThread = Thread(::serve).apply {
    isDaemon = true
    name = "SSHJ local tunnel server $description"
    uncaughtExceptionHandler = threadSocketExceptionHandler
  }

  private fun serve() {
    try {
      // Either signal ends the loop, and a close from stop makes the blocked accept throw, which
      // is handled below.
      while (!serverThread.isInterrupted && !serverSocket.isClosed) {
        val socket: Socket = try {
          serverSocket.accept()
        } catch (e: SocketException) {
          // Both conditions hold after stop. Any other SocketException is logged as a warning but
          // also ends the loop.
          if (serverThread.isInterrupted && serverSocket.isClosed) {
            // the server was stopped
            break
          }
          SSHJ_LOG.warn("Error from ${serverThread.name} while accepting new local tunnel connection", e)
          break
        }

        try {
          SSHJ_LOG.debug("Got connection in $description")
          activeLocalTunnels.removeIf { !it.isAlive } // cleanup dead connections before adding new
          val channel = object : AbstractDirectChannel(conn, "direct-tcpip") {
            // The open request carries the target host and port, followed by the local listening
            // host and port as the originator, rather than the address of the connecting client.
            override fun buildOpenReq(): SSHPacket {
              return super.buildOpenReq()
                .putString(params.remoteHost)
                .putUInt32(params.remotePort.toLong())
                .putString(params.localHost)
                .putUInt32(params.localPort.toLong())
            }
          }
          val tunnelName = "SSHJ local tunnel $description"
          Thread(Runnable {
            // The channel supplier lives inside this Runnable, so if it is called, open() runs on
            // the tunnel thread and not on the accept thread.
            singleTunnelBroker(tunnelName, { socket }, { channel.apply { open() } })
          }).also {
            activeLocalTunnels.add(it)
            it.isDaemon = true
            it.name = tunnelName
            it.uncaughtExceptionHandler = threadSocketExceptionHandler
            it.start()
          }
        }
        catch (e: Exception) {
          // If building or starting the tunnel thread fails, the accepted socket is closed and the
          // exception is rethrown, which ends the loop through the finally block.
          socket.use { throw e }
        }
      }
    } catch (ignored: InterruptedException) {
      assert(!serverThread.isInterrupted)
    } finally {
      try {
        serverSocket.close()
      }
      catch (e: SocketException) {
        SSHJ_LOG.warn("Error from ${serverThread.name} while was closing $serverSocket", e)
      }

      // Interrupting and then joining every tunnel thread means await returns only after all
      // forwarded connections have ended. An interrupt during the joins abandons the remaining
      // waits.
      activeLocalTunnels.forEach(Thread::interrupt)
      try {
        activeLocalTunnels.forEach(Thread::join)
      }
      catch (ignored: InterruptedException) {
      }

      SSHJ_LOG.debug("Finished ${serverThread.name}")
    }
  }

  fun start() {
    serverThread.start()
  }

  fun stop() {
    // The server socket is closed after the interrupt, which unblocks accept so that the loop sees
    // both stop conditions.
    serverSocket.use {
      serverThread.interrupt()
    }
  }

  fun await() {
    serverThread.join()
  }
}
