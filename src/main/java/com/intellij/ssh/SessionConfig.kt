/*
 * Collects what is needed to open an SSH session: the target, credentials, timeouts, keep-alive,
 * proxying, host key checks, identities and backend choice. Only username, host and port are
 * fixed. The rest are optional and mutable, so they can be adjusted after construction. Keep-alive
 * defaults to two minutes, stored as 120000 milliseconds, and the backend comes from
 * SshBackendLibrary.get() when the object is built.
 */
package com.intellij.ssh

import com.intellij.ssh.config.OpenSSHClientConfig
import com.intellij.ssh.legacy.SftpIdentityInfo
import com.intellij.util.EventDispatcher
import com.jcraft.jsch.Proxy
import com.jcraft.jsch.SocketFactory
import com.jcraft.jsch.UserInfo
import java.io.File
import java.util.Properties
import java.util.concurrent.TimeUnit

class SessionConfig(val username : String,
                    val host : String,
                    val port : Int,
                    var password: String? = null,
                    var config : Properties? = null,
                    var timeout : Int? = null,
                    var sshPasswordProvider : SshPasswordProvider? = null,
                    var proxy : Proxy? = null,
                    @Suppress("DEPRECATION")
                    @Deprecated("Should not be used")
                    var socketFactory : SocketFactory? = null,
                    var serverAliveInterval : Int? = TimeUnit.MINUTES.toMillis(2).toInt(),
                    var serverAliveCountMax : Int? = null,
                    var daemonThread : Boolean = false,
                    @Deprecated("Use hostKeyVerifier instead") var knownHostsFile: File? = null,
                    var hostKeyVerifier: SshHostKeyVerifier? = null,
                    var identities: Array<SftpIdentityInfo>? = null,
                    var agentProxyConnectorFactory: AgentProxyConnectorFactory? = null,
                    var disconnectTrigger: EventDispatcher<ForceDisconnectListener>? = null,
                    var sshBackendLibrary: SshBackendLibrary = SshBackendLibrary.get(),
                    var openSSHConfig: OpenSSHClientConfig? = null
                    ) {
  @Deprecated("Do not use JSch interfaces, migrate to interface SshPasswordProvider")
  fun setUserInfo(value: UserInfo?) {
    // A null UserInfo clears the password provider. Otherwise it is converted, replacing any
    // provider set earlier.
    sshPasswordProvider = value?.toSshPasswordProvider()
  }

  companion object Factory {
    /**
     * Gives callers a three-argument constructor with every optional setting at its default.
     */
    fun createSessionConfig(username : String, host : String, port : Int) = SessionConfig(username, host, port)
  }
}
