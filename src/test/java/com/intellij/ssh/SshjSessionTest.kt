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
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Path
import kotlin.concurrent.thread

/**
 * Runs against the private sshd started by .ci/with-sshd, with the sshj backend.
 */
class SshjSessionTest {
  private val host = System.getenv("SSH_TEST_HOST")
  private val port = System.getenv("SSH_TEST_PORT").toInt()
  private val user = System.getenv("SSH_TEST_USER")

  private fun config(password: String? = System.getenv("SSH_TEST_PASSWORD")) =
    SessionConfig(user, host, port, password = password, hostKeyVerifier = PromiscuousSshHostKeyVerifier,
                  sshBackendLibrary = SshBackendLibrary.SSHJ)

  private fun SshChannel.waitClosed(): Int {
    while (!isClosed) Thread.sleep(10)
    return exitStatus
  }

  @Test
  fun `exec gives stdout, stderr and exit code, merges streams, allocates a pty and terminates`() {
    val session = connect2(config())
    val channel = session.openChannel { it.execChannel(ExecChannelConfig("echo out; echo err >&2; exit 3")) }
    assertEquals("out\n", channel.inputStream.readBytes().decodeToString())
    assertEquals("err\n", channel.errorStream.readBytes().decodeToString())
    assertEquals(3, channel.waitClosed())

    val merged = session.openChannel { it.execChannel(ExecChannelConfig("echo out; sleep 0.2; echo err >&2", redirectErrorStream = true)) }
    assertEquals("out\nerr\n", merged.inputStream.reader().readText())

    val pty = session.openChannel { it.execChannel(ExecChannelConfig("tty", isPty = true)) }
    assertTrue(pty.inputStream.reader().readText().startsWith("/dev/pts/"))

    val sleeping = session.openChannel { it.execChannel(ExecChannelConfig("sleep 30")) }
    Thread.sleep(300)
    sleeping.terminate()
    assertEquals(143, sleeping.waitClosed())
  }

  @Test
  fun `key logs in, a wrong password or a wrong key passphrase does not`() {
    val key = config(null).apply { identities = arrayOf(SftpIdentityInfo(File(System.getenv("SSH_TEST_KEY")))) }
    assertTrue(canAuthenticate(key))
    assertFalse(canAuthenticate(config("wrong password")))
    val wrongPassphrase = config(null).apply {
      identities = arrayOf(SftpIdentityInfo(File(System.getenv("SSH_TEST_KEY_WITH_PASSPHRASE")), null, "wrong".toByteArray()))
    }
    assertFalse(canAuthenticate(wrongPassphrase))
  }

  @Test
  fun `shell runs typed commands`() {
    val shell = connect2(config()).openChannel { it.shellChannel(ShellChannelConfig()) }
    shell.outputStream.write("echo shell-\$((40+2)); exit 5\n".toByteArray())
    shell.outputStream.flush()
    assertTrue(shell.inputStream.reader().readText().contains("shell-42"))
    assertEquals(5, shell.waitClosed())
  }

  @Test
  fun `sftp uploads a tree with progress, reads it back and reports a missing file`(@TempDir dir: Path) {
    val local = dir.resolve("up").toFile().apply { resolve("sub").mkdirs() }
    local.resolve("sub/a.txt").writeText("hello")
    val sftp = connect2(config()).openChannel { it.sftpChannel(SftpChannelConfig()) }
    val remoteDir = sftp.home + "/sftp-sshj-" + System.nanoTime()
    var bytes = 0L
    val copied = ArrayList<File>()
    sftp.uploadFileOrDir(local, remoteDir, "", object : SftpProgressTracker {
      override fun isCanceled() = false
      override fun onBytesTransferred(count: Long) { bytes += count }
      override fun onFileCopied(file: File) { copied += file }
    })
    assertEquals(5, bytes)
    assertEquals(listOf(local.resolve("sub/a.txt").absoluteFile), copied)
    val remote = sftp.file(remoteDir)
    assertEquals(listOf("sub"), remote.list().map { it.name() })
    assertEquals("hello", remote.child("sub").child("a.txt").inputStream().reader().readText())
    sftp.downloadFileOrDir(remoteDir, dir.resolve("down").toString())
    assertEquals("hello", dir.resolve("down/sub/a.txt").toFile().readText())

    assertFalse(remote.child("missing").exists())
    assertThrows<SftpChannelNoSuchFileException> { remote.child("missing").inputStream() }
  }

  @Test
  fun `local and remote tunnels carry bytes and are removed`() {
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
    assertEquals(2, session.portForwardingList.size)
    Socket("127.0.0.1", localPort).use { socket ->
      socket.getOutputStream().write("ping".toByteArray())
      assertEquals("ping", String(socket.getInputStream().readNBytes(4)))
    }
    session.removeLocalTunnel(localPort)
    session.removeRemoteTunnel(remotePort)
    assertEquals(emptyList<String>(), session.portForwardingList)
    assertThrows<java.io.IOException> { Socket("127.0.0.1", localPort).close() }
  }

  @Test
  fun `ssh_config alias connects through ProxyCommand with its identity and key exchange and applies RemoteForward`() {
    val echo = ServerSocket(0)
    thread(isDaemon = true) { echo.accept().use { it.getInputStream().copyTo(it.getOutputStream()) } }
    val remotePort = ServerSocket(0).use { it.localPort }
    val openSSHConfig = OpenSSHClientConfig.parse("""
      Host test-*
        HostName $host
        IdentityFile "${System.getenv("SSH_TEST_KEY")}"
        ProxyCommand nc %h %p
        KexAlgorithms curve25519-sha256@libssh.org
        RemoteForward $remotePort 127.0.0.1:${echo.localPort}
    """.trimIndent())
    val session = connect2(SessionConfig(user, "test-alias", port, hostKeyVerifier = PromiscuousSshHostKeyVerifier,
                                         sshBackendLibrary = SshBackendLibrary.SSHJ, openSSHConfig = openSSHConfig))
    session.applyPortForwardings()
    Socket("127.0.0.1", remotePort).use { socket ->
      socket.getOutputStream().write("ping".toByteArray())
      assertEquals("ping", String(socket.getInputStream().readNBytes(4)))
    }
    session.disconnect()
  }
}
