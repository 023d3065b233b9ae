/*
 * Runs the session API for each SshBackendLibrary: exec channels, authentication, a shell process,
 * SFTP transfers, a fail-safe SFTP channel, port tunnels and ssh_config aliases. Each test
 * connects with a SessionConfig from config, which accepts any host key and uses the environment's
 * password unless another or none is given. Helpers poll a channel until it closes, run a local
 * echo server for tunnels to target, and check a round trip through a port. Some assertions run
 * only for SSHJ.
 */
package com.intellij.ssh

import com.intellij.ssh.channels.SshChannel
import com.intellij.ssh.config.OpenSSHClientConfig
import com.intellij.ssh.legacy.SftpIdentityInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.EnumSource
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Path
import java.util.Properties
import kotlin.concurrent.thread

/**
 * Runs against the private sshd started by .ci/with-sshd, once per backend.
 */
class SshSessionTest {
  private val host = System.getenv("SSH_TEST_HOST")
  private val port = System.getenv("SSH_TEST_PORT").toInt()
  private val user = System.getenv("SSH_TEST_USER")

  /**
   * Passing null leaves the config without a password, so login must come from identities or a
   * password provider.
   */
  private fun config(backend: SshBackendLibrary, password: String? = System.getenv("SSH_TEST_PASSWORD")) =
    SessionConfig(user, host, port, password = password, hostKeyVerifier = PromiscuousSshHostKeyVerifier,
                  sshBackendLibrary = backend)

  /**
   * Polls every 10 ms until the channel reports closed, then returns its exit status.
   */
  private fun SshChannel.waitClosed(): Int {
    while (!isClosed) Thread.sleep(10)
    return exitStatus
  }

  /**
   * Accepts connections on a free local port for as long as the JVM runs. Each connection is
   * echoed on its own daemon thread, so several tunnel connections can be open at once and none
   * keeps the JVM alive.
   */
  private fun echoServer() = ServerSocket(0).also { echo ->
    thread(isDaemon = true) {
      while (true) {
        val socket = echo.accept()
        thread(isDaemon = true) { socket.use { it.getInputStream().copyTo(it.getOutputStream()) } }
      }
    }
  }

  /**
   * Blocks until exactly four bytes come back, so a partial reply cannot pass.
   */
  private fun assertEchoes(port: Int) = Socket("127.0.0.1", port).use { socket ->
    socket.getOutputStream().write("ping".toByteArray())
    assertEquals("ping", String(socket.getInputStream().readNBytes(4)))
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `exec gives stdout, stderr and exit code, merges streams, allocates a pty and terminates`(backend: SshBackendLibrary) {
    val session = connect(config(backend))
    val channel = session.openChannel { it.execChannel(ExecChannelConfig("echo out; echo err >&2; exit 3")) }
    // With separate streams, stdout and stderr each hold their own line, and the exit status is 3.
    assertEquals("out\n", channel.inputStream.readBytes().decodeToString())
    assertEquals("err\n", channel.errorStream.readBytes().decodeToString())
    assertEquals(3, channel.waitClosed())

    // The 0.2 s sleep makes "out" arrive before "err", so the merged text has a fixed order.
    val merged = session.openChannel { it.execChannel(ExecChannelConfig("echo out; sleep 0.2; echo err >&2", redirectErrorStream = true)) }
    assertEquals("out\nerr\n", merged.inputStream.reader().readText())

    val pty = session.openChannel { it.execChannel(ExecChannelConfig("tty", isPty = true)) }
    // tty prints a /dev/pts device only when a pseudo-terminal was allocated.
    assertTrue(pty.inputStream.reader().readText().startsWith("/dev/pts/"))

    if (backend == SshBackendLibrary.SSHJ) {
      val sleeping = session.openChannel { it.execChannel(ExecChannelConfig("sleep 30")) }
      Thread.sleep(300)
      sleeping.terminate()
      // 143 is 128 + 15, the status a shell reports for a process ended by SIGTERM.
      assertEquals(143, sleeping.waitClosed())
    }
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `key and known host log in, a wrong password or a wrong key passphrase does not`(backend: SshBackendLibrary, @TempDir dir: Path) {
    val knownHosts = dir.resolve("known_hosts").toFile()
    // The bracketed [host]:port form is how known_hosts names a non-default port; the line holds
    // the server's real public key.
    knownHosts.writeText("[$host]:$port " + File(System.getenv("SSH_TEST_HOST_KEY")).readText())
    val passphraseKey = File(System.getenv("SSH_TEST_KEY_WITH_PASSPHRASE"))
    // SSHJ logs in with the plain key; the other backend uses the passphrase-protected key with
    // its correct passphrase.
    val key = if (backend == SshBackendLibrary.SSHJ) SftpIdentityInfo(File(System.getenv("SSH_TEST_KEY")))
              else SftpIdentityInfo(passphraseKey, null, System.getenv("SSH_TEST_KEY_PASSPHRASE").toByteArray())
    // No password is set here, so success rests on the key and on known_hosts verification under
    // StrictHostKeyChecking.YES.
    val keyConfig = config(backend, null).apply {
      identities = arrayOf(key)
      hostKeyVerifier = OpenSshLikeHostKeyVerifier(listOf(knownHosts), StrictHostKeyChecking.YES, false)
    }
    assertTrue(canAuthenticate(keyConfig))
    // Neither a wrong password nor the encrypted key with a wrong passphrase may authenticate.
    assertFalse(canAuthenticate(config(backend, "wrong password")))
    assertFalse(canAuthenticate(config(backend, null).apply { identities = arrayOf(SftpIdentityInfo(passphraseKey, null, "wrong".toByteArray())) }))
  }

  @Test
  fun `JSch answers the keyboard-interactive PAM password prompt from the password provider`() {
    val provider = object : SshPasswordProvider {
      override val passphrase: String? = null
      override val password: String? = System.getenv("SSH_TEST_PASSWORD")
      override fun promptYesNo(message: String) = false
      override fun showMessage(message: String) {}
      override fun askUserForPassword(message: String): Array<out String>? = null
    }
    val interactive = config(SshBackendLibrary.JSCH, null).apply {
      sshPasswordProvider = provider
      // Limiting JSch to keyboard-interactive makes the provider's password the only way to answer
      // the prompt, since the config carries no password.
      config = Properties().apply { setProperty("PreferredAuthentications", "keyboard-interactive") }
    }
    assertTrue(canAuthenticate(interactive))
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `shell process runs typed commands`(backend: SshBackendLibrary) {
    val process = ShellChannelBuilder(config(backend)).execute()
    // The remote shell must expand $((40+2)) to 42, so finding shell-42 shows the line ran rather
    // than just being echoed. exit 5 becomes the process exit code.
    process.outputStream.write("echo shell-\$((40+2)); exit 5\n".toByteArray())
    process.outputStream.flush()
    assertTrue(process.inputStream.reader().readText().contains("shell-42"))
    assertEquals(5, process.waitFor())
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `sftp uploads a tree with progress, reads it back and reports a missing file`(backend: SshBackendLibrary, @TempDir dir: Path) {
    val local = dir.resolve("up").toFile().apply { resolve("sub").mkdirs() }
    local.resolve("sub/a.txt").writeText("hello")
    val sftp = connect(config(backend)).openChannel { it.sftpChannel(SftpChannelConfig()) }
    // nanoTime makes the remote directory name unique per run.
    val remoteDir = sftp.home + "/sftp-test-" + System.nanoTime()
    var bytes = 0L
    val copied = ArrayList<File>()
    sftp.uploadFileOrDir(local, remoteDir, "", object : SftpProgressTracker {
      override fun isCanceled() = false
      override fun onBytesTransferred(count: Long) { bytes += count }
      override fun onFileCopied(file: File) { copied += file }
    })
    // Five bytes is the length of "hello". Only the file, not its directories, is reported as
    // copied.
    assertEquals(5, bytes)
    assertEquals(listOf(local.resolve("sub/a.txt").absoluteFile), copied)
    val remote = sftp.file(remoteDir)
    // The directory listing is checked only on SSHJ. Both backends must see sub as a directory and
    // read the file back.
    if (backend == SshBackendLibrary.SSHJ) assertEquals(listOf("sub"), remote.list().map { it.name() })
    assertTrue(remote.child("sub").isDir)
    assertEquals("hello", remote.child("sub").child("a.txt").inputStream().reader().readText())
    sftp.downloadFileOrDir(remoteDir, dir.resolve("down").toString())
    assertEquals("hello", dir.resolve("down/sub/a.txt").toFile().readText())

    assertFalse(remote.child("missing").exists())
    // A missing file reports that it does not exist, and opening it throws
    // SftpChannelNoSuchFileException.
    assertThrows<SftpChannelNoSuchFileException> { remote.child("missing").inputStream() }
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `fail-safe sftp channel reopens after its session is gone`(backend: SshBackendLibrary) {
    val config = config(backend)
    val sftp = SshConnectionService.getInstance().failSafeSftpChannel(config)
    val home = sftp.home
    // A separate connect and disconnect with the same config is expected to end the session the
    // fail-safe channel used. The channel must still report open and reach the home directory
    // afterwards.
    connect(config).disconnect()
    assertFalse(sftp.isClosed)
    assertTrue(sftp.file(home).exists())
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `local and remote tunnels carry bytes and are removed`(backend: SshBackendLibrary) {
    val echo = echoServer()
    val session = connect(config(backend))
    // Bytes sent to localPort travel through the session to remotePort on the server. From there
    // the remote tunnel brings them back over the session to the echo server here.
    val remotePort = session.addRemoteTunnelWithRandomRemotePort("127.0.0.1", echo.localPort)
    val localPort = session.addLocalTunnelWithRandomLocalPort("127.0.0.1", remotePort)
    // The count of two entries is checked only on SSHJ. On both backends, one entry must start
    // with the local port and a colon.
    if (backend == SshBackendLibrary.SSHJ) assertEquals(2, session.portForwardingList.size)
    assertTrue(session.portForwardingList.any { it.startsWith("$localPort:") })
    // A channel of the session can look up the local tunnel that targets remotePort.
    assertEquals(localPort, session.openChannel { it.execChannel(ExecChannelConfig("true")) }.getLocalTunnel(remotePort)?.port)
    assertEchoes(localPort)
    session.removeLocalTunnel(localPort)
    session.removeRemoteTunnel(remotePort)
    assertEquals(emptyList<String>(), session.portForwardingList)
    // After removal on SSHJ, nothing listens on the local port any more, so connecting fails.
    if (backend == SshBackendLibrary.SSHJ) assertThrows<IOException> { Socket("127.0.0.1", localPort).close() }
  }

  @ParameterizedTest
  @EnumSource(SshBackendLibrary::class)
  fun `ssh_config aliases connect directly with its timeouts in seconds and through ProxyCommand with its identity and key exchange, and apply RemoteForward`(backend: SshBackendLibrary) {
    val echo = echoServer()
    val remotePort = ServerSocket(0).use { it.localPort }
    // test-direct matches only test-*, which gives host, identity, key exchange and timeouts in
    // seconds. test-alias also matches its own block, which adds ProxyCommand and RemoteForward.
    val openSSHConfig = OpenSSHClientConfig.parse("""
      Host test-*
        HostName $host
        IdentityFile "${System.getenv("SSH_TEST_KEY")}"
        KexAlgorithms curve25519-sha256@libssh.org
        ConnectTimeout 5
        ServerAliveInterval 7
      Host test-alias
        ProxyCommand nc %h %p
        RemoteForward $remotePort 127.0.0.1:${echo.localPort}
    """.trimIndent())
    fun aliasConfig(alias: String) = SessionConfig(user, alias, port, hostKeyVerifier = PromiscuousSshHostKeyVerifier, sshBackendLibrary = backend,
                                                   openSSHConfig = openSSHConfig, serverAliveInterval = null)
    assertTrue(canAuthenticate(aliasConfig("test-direct")))
    val session = connect(aliasConfig("test-alias"))
    session.applyPortForwardings()
    assertEchoes(remotePort)
    session.disconnect()
  }
}
