/*
 * Supplies JSch with keys held by an SSH agent, wrapping the agent connection in a remote identity
 * repository.
 */
package com.intellij.ssh.legacy

import com.intellij.ssh.AgentProxyConnectorFactory
import com.jcraft.jsch.IdentityRepository
import com.jcraft.jsch.JSch
import com.jcraft.jsch.agentproxy.RemoteIdentityRepository

class AuthAgentIdentityRepositoryFactory(val agentProxyConnectorFactory: AgentProxyConnectorFactory) : SftpIdentityRepositoryFactory {

  override fun create(jsch: JSch?): IdentityRepository? =
    agentProxyConnectorFactory.get()?.let { RemoteIdentityRepository(it.first) }

  /**
   * Equality is by class alone, so any two instances match whatever connector factory they hold.
   */
  override fun equals(other: Any?): Boolean {
    return this === other || other?.javaClass == javaClass
  }

  override fun hashCode(): Int = javaClass.hashCode()
}
