/*
 * Subclasses the jsch agent proxy's sshj AuthAgent only to keep its identity readable by code in
 * this module.
 */
package com.intellij.ssh.impl.sshj

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.Identity
import com.jcraft.jsch.agentproxy.sshj.AuthAgent

// Exposes the identity passed to AuthAgent, which AuthAgent itself doesn't make accessible.
@Suppress("FunctionName")
internal class PlatformAuthAgent(agentProxy: AgentProxy, private val identity: Identity) : AuthAgent(agentProxy, identity) {
  @Suppress("unused")
  internal fun getIdentity(): Identity = identity
}
