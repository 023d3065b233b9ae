/*
 * Collects SSH connection settings for a host and port through chained with-calls, each of which
 * returns this same builder. The settings are then turned into a SessionConfig, or into an
 * ExecBuilder for a command.
 */
package com.intellij.ssh

import com.intellij.ssh.config.OpenSSHClientConfig
import com.intellij.ssh.legacy.SftpIdentityInfo

class ConnectionBuilder(val host: String, val port: Int) {
  /**
   * By default the username is empty, every nullable setting is null and the agent is not ignored,
   * so any part left unset reaches SessionConfig as null.
   */
  private var username: String = ""
  private var password: String? = null
  private var sshPasswordProvider: SshPasswordProvider? = null
  private var openSSHConfig: OpenSSHClientConfig? = null
  private var identity: SftpIdentityInfo? = null
  private var hostKeyVerifier: SshHostKeyVerifier? = null
  private var agentProxyConnectorFactory: AgentProxyConnectorFactory? = null
  private var ignoreAuthAgent: Boolean = false

  fun withUsername(username: String): ConnectionBuilder = apply { this.username = username }

  fun withPassword(password: String?): ConnectionBuilder = apply { this.password = password }

  fun withSshPasswordProvider(provider: SshPasswordProvider?): ConnectionBuilder = apply { sshPasswordProvider = provider }

  fun withOpenSSHConfig(config: OpenSSHClientConfig?): ConnectionBuilder = apply { openSSHConfig = config }

  fun withIdentity(identity: SftpIdentityInfo?): ConnectionBuilder = apply { this.identity = identity }

  fun withHostKeyVerifier(verifier: SshHostKeyVerifier?): ConnectionBuilder = apply { hostKeyVerifier = verifier }

  fun withAgentProxyConnectorFactory(factory: AgentProxyConnectorFactory?): ConnectionBuilder = apply { agentProxyConnectorFactory = factory }

  fun withIgnoreAuthAgent(ignoreAuthAgent: Boolean): ConnectionBuilder = apply { this.ignoreAuthAgent = ignoreAuthAgent }

  /**
   * Each call builds a new SessionConfig from the current fields. The single identity becomes a
   * one-element array or stays null, and when ignoreAuthAgent is true the agent factory is passed
   * as null.
   */
  fun buildSessionConfig(): SessionConfig =
    SessionConfig(username, host, port,
                  password = password,
                  sshPasswordProvider = sshPasswordProvider,
                  hostKeyVerifier = hostKeyVerifier,
                  identities = identity?.let { arrayOf(it) },
                  agentProxyConnectorFactory = agentProxyConnectorFactory.takeUnless { ignoreAuthAgent },
                  openSSHConfig = openSSHConfig)

  /**
   * The config is built at this call, so with-calls made afterwards do not reach the returned
   * ExecBuilder.
   */
  fun execBuilder(command: String): ExecBuilder = ExecBuilder(buildSessionConfig(), command)
}
