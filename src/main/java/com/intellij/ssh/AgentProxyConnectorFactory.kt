package com.intellij.ssh

import com.jcraft.jsch.agentproxy.Connector

/**
 * Returns the agent connector with the name of its socket file, or null when no agent is available.
 */
fun interface AgentProxyConnectorFactory {
  fun get(): Pair<Connector, String?>?
}
