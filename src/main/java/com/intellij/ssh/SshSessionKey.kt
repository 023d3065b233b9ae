/*
 * Identifies an SSH session by user, host, port, backend and a hash of its credentials, so the raw
 * secrets are never kept in the key.
 */
package com.intellij.ssh

import com.intellij.ssh.legacy.SftpIdentityInfo

data class SshSessionKey(val username: String, val host: String, val port: Int, private val authenticationHashCode: Int,
                         val sshBackendLibrary: SshBackendLibrary) {
  /**
   * Password, identities and agent connector are reduced to one hash code; the backend defaults to
   * SshBackendLibrary.get().
   */
  constructor(username: String, host: String, port: Int, password: String?, identities: Array<out SftpIdentityInfo>?,
              agentProxyConnectorFactory: AgentProxyConnectorFactory?,
              sshBackendLibrary: SshBackendLibrary = SshBackendLibrary.get()) :
    this(username, host, port, calcIdentitiesHashCode(password, identities, agentProxyConnectorFactory), sshBackendLibrary)

  /**
   * Takes all of its fields from a SessionConfig, including its backend.
   */
  constructor(sessionConfig: SessionConfig) : this(sessionConfig.username, sessionConfig.host, sessionConfig.port,
                                                   sessionConfig.password, sessionConfig.identities,
                                                   sessionConfig.agentProxyConnectorFactory,
                                                   sessionConfig.sshBackendLibrary)

}
