/*
 * Builds sshj's default keep-alive runner for a connection and reconfigures it with a thread name,
 * an interval in seconds and, when given, a maximum alive count.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.keepalive.KeepAlive
import net.schmizz.keepalive.KeepAliveProvider
import net.schmizz.keepalive.KeepAliveRunner
import net.schmizz.sshj.connection.ConnectionImpl

class ConfigurableKeepAliveProvider(
  private val threadName: String,
  private val serverAliveIntervalSeconds: Int,
  private val serverAliveCountMax: Int?
) : KeepAliveProvider() {
  override fun provide(connection: ConnectionImpl): KeepAlive {
    val keepAliveRunner = KEEP_ALIVE.provide(connection) as KeepAliveRunner
    keepAliveRunner.name = threadName
    keepAliveRunner.keepAliveInterval = serverAliveIntervalSeconds
    // A null count keeps the runner's default.
    keepAliveRunner.maxAliveCount = serverAliveCountMax ?: keepAliveRunner.maxAliveCount
    return keepAliveRunner
  }
}
