/*
 * Keeps one connected SSH session per session key and hands out channels over it. connect looks in
 * the pool. When there is no live session, it builds one with the JSch or SSHJ backend chosen by
 * the config, wraps it in ObservedSshSessionWrapper, hooks the config's disconnect trigger and
 * stores it. shell and failSafeSftpChannel open their channels through connect, while
 * checkCanAuthenticate makes a throwaway session outside the pool.
 */
package com.intellij.ssh

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.channels.SftpChannel
import com.intellij.ssh.impl.channels.FailSafeSftpChannel
import com.jcraft.jsch.JSchException
import net.schmizz.sshj.userauth.UserAuthException
import java.util.concurrent.ConcurrentHashMap

class SshConnectionService {
  /**
   * Keyed by an SshSessionKey built from the config. A disconnected entry stays until the next
   * connect with the same key replaces it.
   */
  private val pool = ConcurrentHashMap<SshSessionKey, SshSession>()

  val sessions: List<SshSession>
    get() = pool.values.filter { it.isConnected }

  @Throws(SshTransportException::class)
  fun connect(config: SessionConfig): SshSession {
    val key = SshSessionKey(config)
    // The lock is held while a new session connects, so concurrent connect calls for any key wait
    // for it.
    synchronized(pool) {
      pool[key]?.takeIf { it.isConnected }?.let { return it }
      val session = ObservedSshSessionWrapper(when (config.sshBackendLibrary) {
        SshBackendLibrary.JSCH -> connectJsch(config)
        SshBackendLibrary.SSHJ -> com.intellij.ssh.impl.sshj.connectSshj(config)
      } as SshSessionChannelFactory)
      // A forced disconnect ends this session. The next connect then sees it is not connected and
      // opens a fresh one.
      config.disconnectTrigger?.addListener(object : ForceDisconnectListener {
        override fun forceDisconnect() = session.disconnect()
      })
      pool[key] = session
      return session
    }
  }

  @Throws(SshTransportException::class)
  fun checkCanAuthenticate(config: SessionConfig): Boolean {
    // Connects directly, bypassing the pool, and disconnects right after a successful login.
    val session = try {
      when (config.sshBackendLibrary) {
        SshBackendLibrary.JSCH -> connectJsch(config)
        SshBackendLibrary.SSHJ -> com.intellij.ssh.impl.sshj.connectSshj(config)
      }
    }
    catch (e: SshTransportException) {
      // SSHJ logins fail the same way, with the UserAuthException cause that connectSshj attaches.
      val cause = e.cause
      // JSch says "USERAUTH fail" when a key's passphrase is wrong, a failed login as much as "Auth fail".
      if (cause is JSchException && cause.message?.let { it.startsWith("Auth fail") || it.startsWith("USERAUTH fail") } == true || cause is UserAuthException) return false
      throw e
    }
    session.disconnect()
    return true
  }

  @Throws(SshTransportException::class)
  fun shell(config: SessionConfig, channelConfig: ShellChannelConfig): ShellChannel =
    connect(config).openChannel { it.shellChannel(channelConfig) }

  /**
   * An SFTP channel over the pooled session that opens a new underlying channel, and a new session
   * when the old one is gone, after a failure.
   */
  fun failSafeSftpChannel(config: SessionConfig, channelConfig: SftpChannelConfig = SftpChannelConfig()): SftpChannel =
    FailSafeSftpChannel { connect(config).openChannel { it.sftpChannel(channelConfig) } }

  private fun connectJsch(config: SessionConfig): SshSessionChannelFactory {
    val (hostConfig, session) = setUpSession(config)
    try {
      session.connect()
    }
    catch (e: JSchException) {
      LOG.debug("Failed to connect to ${config.username}@${config.host}:${config.port}", e)
      throw SshTransportException(e, "${config.username}@${config.host}:${config.port}")
    }
    return JschSshSession(session, hostConfig)
  }

  companion object {
    private val LOG = Logger.getInstance(SshConnectionService::class.java)

    @JvmStatic
    fun getInstance(): SshConnectionService = ApplicationManager.getApplication().getService(SshConnectionService::class.java)
  }
}
