package com.intellij.ssh

import com.intellij.ssh.channels.SshChannel
import com.intellij.ssh.legacy.SftpIdentityInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties
import kotlin.concurrent.thread

/**
 * Runs against the private sshd started by .ci/with-sshd.
 */
class JschSessionTest {
  private val host = System.getenv("SSH_TEST_HOST")
  private val port = System.getenv("SSH_TEST_PORT").toInt()
  private val user = System.getenv("SSH_TEST_USER")

  private fun config(password: String? = System.getenv("SSH_TEST_PASSWORD")) =
    SessionConfig(user, host, port, password = password, hostKeyVerifier = PromiscuousSshHostKeyVerifier,
                  sshBackendLibrary = SshBackendLibrary.JSCH)

  private fun SshChannel.waitClosed(): Int {
    while (!isClosed) Thread.sleep(10)
    return exitStatus
  }

  @Test
  fun `exec channel gives stdout, stderr and the exit code, or both streams in one`() {
    val session = connect2(config())
    val channel = session.openChannel { it.execChannel(ExecChannelConfig("echo out; echo err >&2; exit 3")) }
    assertEquals("out\n", channel.inputStream.readBytes().decodeToString())
    assertEquals("err\n", channel.errorStream.readBytes().decodeToString())
    assertEquals(3, channel.waitClosed())

    val merged = session.openChannel { it.execChannel(ExecChannelConfig("echo out; sleep 0.2; echo err >&2", redirectErrorStream = true)) }
    assertEquals("out\nerr\n", merged.inputStream.reader().readText())
  }

  @Test
  fun `key with passphrase and known host logs in, a wrong password does not`(@TempDir dir: Path) {
    val knownHosts = dir.resolve("known_hosts").toFile()
    knownHosts.writeText("[$host]:$port " + File(System.getenv("SSH_TEST_HOST_KEY")).readText())
    val keyConfig = config(null).apply {
      identities = arrayOf(SftpIdentityInfo(File(System.getenv("SSH_TEST_KEY_WITH_PASSPHRASE")), null,
                                            System.getenv("SSH_TEST_KEY_PASSPHRASE").toByteArray()))
      hostKeyVerifier = OpenSshLikeHostKeyVerifier(listOf(knownHosts), StrictHostKeyChecking.YES, false)
    }
    assertTrue(canAuthenticate(keyConfig))
    assertFalse(canAuthenticate(config("wrong password")))
  }

  @Test
  fun `keyboard-interactive PAM password prompt is answered from the password provider`() {
    val provider = object : SshPasswordProvider {
      override val passphrase: String? = null
      override val password: String? = System.getenv("SSH_TEST_PASSWORD")
      override fun promptYesNo(message: String) = false
      override fun showMessage(message: String) {}
      override fun askUserForPassword(message: String): Array<out String>? = null
    }
    val interactive = config(null).apply {
      sshPasswordProvider = provider
      config = Properties().apply { setProperty("PreferredAuthentications", "keyboard-interactive") }
    }
    assertTrue(canAuthenticate(interactive))
  }

  @Test
  fun `shell process runs typed commands`() {
    val process = ShellChannelBuilder(config()).execute()
    process.outputStream.write("echo shell-\$((40+2)); exit 5\n".toByteArray())
    process.outputStream.flush()
    assertTrue(process.inputStream.reader().readText().contains("shell-42"))
    assertEquals(5, process.waitFor())
  }

  @Test
  fun `sftp uploads a tree, reads it back and reports a missing file`(@TempDir dir: Path) {
    val local = dir.resolve("up").toFile().apply { resolve("sub").mkdirs() }
    local.resolve("sub/a.txt").writeText("hello")
    val sftp = connect2(config()).openChannel { it.sftpChannel(SftpChannelConfig()) }
    val remoteDir = sftp.home + "/sftp-test-" + System.nanoTime()
    var bytes = 0L
    sftp.uploadFileOrDir(local, remoteDir, "", object : SftpProgressTracker {
      override fun isCanceled() = false
      override fun onBytesTransferred(count: Long) { bytes += count }
      override fun onFileCopied(file: File) {}
    })
    assertEquals(5, bytes)
    val remote = sftp.file(remoteDir)
    assertTrue(remote.child("sub").isDir)
    assertEquals("hello", remote.child("sub").child("a.txt").inputStream().reader().readText())
    sftp.downloadFileOrDir(remoteDir, dir.resolve("down").toString())
    assertEquals("hello", dir.resolve("down/sub/a.txt").toFile().readText())

    assertFalse(remote.child("missing").exists())
    assertThrows<SftpChannelNoSuchFileException> { remote.child("missing").inputStream() }
  }

  @Test
  fun `fail-safe sftp channel reopens after its session is gone`() {
    val config = config()
    val sftp = SshConnectionService.getInstance().failSafeSftpChannel(config)
    val home = sftp.home
    connect2(config).disconnect()
    assertTrue(sftp.file(home).exists())
  }

  @Test
  fun `local and remote tunnels carry bytes`() {
    val echo = ServerSocket(0)
    thread(isDaemon = true) {
      while (true) {
        val socket = echo.accept()
        thread(isDaemon = true) { socket.use { it.getInputStream().copyTo(it.getOutputStream()) } }
      }
    }
    val session = connect2(config())
    val remotePort = session.addRemoteTunnelWithRandomRemotePort("127.0.0.1", echo.localPort)
    val localPort = session.addLocalTunnelWithRandomLocalPort("127.0.0.1", remotePort)
    assertTrue(session.portForwardingList.any { it.startsWith("$localPort:") })
    assertEquals(localPort, session.openChannel { it.execChannel(ExecChannelConfig("true")) }.getLocalTunnel(remotePort)?.port)
    Socket("127.0.0.1", localPort).use { socket ->
      socket.getOutputStream().write("ping".toByteArray())
      assertEquals("ping", String(socket.getInputStream().readNBytes(4)))
    }
    session.removeLocalTunnel(localPort)
    session.removeRemoteTunnel(remotePort)
    assertFalse(session.portForwardingList.any { it.startsWith("$localPort:") })
  }
}
