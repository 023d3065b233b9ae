/*
 * Handles an incoming forwarded channel for a remote tunnel by opening a local socket to the
 * stored address and handing it, together with a supplier that confirms the channel, to
 * singleTunnelBroker.
 */
package com.intellij.ssh.impl.sshj.tunnels

import com.intellij.ssh.impl.sshj.SSHJ_LOG
import net.schmizz.sshj.connection.channel.Channel
import net.schmizz.sshj.connection.channel.forwarded.ConnectListener
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Callback which is called when ** remote ** machine connects to client.
 */
internal class ConnectListenerForRemoteTunnels constructor(private val addr: InetSocketAddress) : ConnectListener {
  override fun gotConnect(channel: Channel.Forwarded) {
    val name = "SSHJ remote tunnel ${addr.address}:${addr.port} <== ${channel.originatorIP}:${channel.originatorPort}"
    SSHJ_LOG.debug("Got connection: $name")
    Thread.currentThread().name = name

    singleTunnelBroker(name, {
      Socket().also {
        // The 20 000 ms timeout applies to reads on the local socket, and connect is called
        // without an explicit timeout.
        it.soTimeout = 20_000
        it.connect(addr)
      }
    }, { channel.apply { confirm() } })
  }
}
