/*
 * Checks the OpenSSH client config support. One test writes an ssh_config into a temporary .ssh
 * directory, connects by Host alias with JSch and sends bytes through the LocalForward the config
 * declares. The other test parses config text and queries per-host values.
 * overrideHomeSshDirectory points OpenSSHConfigService at the temporary directory, so it must be
 * reset after each test.
 */
package com.intellij.ssh

import com.intellij.ssh.config.OpenSSHClientConfig
import com.intellij.ssh.config.OpenSSHConfigService
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Path
import kotlin.concurrent.thread

/**
 * Runs against the private sshd started by .ci/with-sshd.
 */
class OpenSshConfigTest {
  /**
   * Undoes the .ssh directory override so later tests read the usual location again.
   */
  @AfterEach
  fun resetHome() = overrideHomeSshDirectory(null)

  @Test
  fun `host alias from ssh_config connects through ProxyCommand with its identity and LocalForward`(@TempDir sshDir: Path) {
    val echo = ServerSocket(0)
    // Serves a single connection, copying its bytes straight back.
    thread(isDaemon = true) { echo.accept().use { it.getInputStream().copyTo(it.getOutputStream()) } }
    // Binds port 0 and closes the socket at once, only to obtain a free local port number for the
    // LocalForward.
    val forwardPort = ServerSocket(0).use { it.localPort }
    // The "other" block must not apply, because only test-* matches test-alias. That block
    // supplies the host, user, identity, ProxyCommand and forward, taken from the environment.
    sshDir.resolve("config").toFile().writeText("""
      Host other
        HostName other.invalid
      Host test-*
        HostName ${System.getenv("SSH_TEST_HOST")}
        User ${System.getenv("SSH_TEST_USER")}
        IdentityFile "${System.getenv("SSH_TEST_KEY")}"
        ProxyCommand nc %h %p
        LocalForward 127.0.0.1:$forwardPort 127.0.0.1:${echo.localPort}
    """.trimIndent())
    overrideHomeSshDirectory(sshDir)
    val openSSHConfig = OpenSSHConfigService.getInstance().config!!
    val hostConfig = openSSHConfig.getConfig("test-alias")
    // The session is opened by alias, so host name, identity and ProxyCommand come from
    // openSSHConfig; only the port comes from the environment.
    val session = connect(SessionConfig(hostConfig.getValue("User")!!, "test-alias", System.getenv("SSH_TEST_PORT").toInt(),
                                        hostKeyVerifier = PromiscuousSshHostKeyVerifier, sshBackendLibrary = SshBackendLibrary.JSCH,
                                        openSSHConfig = openSSHConfig))
    // Opens the LocalForward, so forwardPort on this machine leads through the session to the echo
    // server.
    session.applyPortForwardings()
    Socket("127.0.0.1", forwardPort).use { socket ->
      socket.getOutputStream().write("ping".toByteArray())
      assertEquals("ping", String(socket.getInputStream().readNBytes(4)))
    }
    session.disconnect()
  }

  @Test
  fun `host patterns match with globs, negations and first value wins`() {
    // Port 2222 appears before any Host line, so it applies to every host. As the first value
    // seen, it beats the Port 22 inside the block. IdentityFile instead collects both values in
    // order. web-admin is excluded by the negated pattern, and db-1 matches nothing.
    val config = OpenSSHClientConfig.parse("""
      Port 2222
      Host web-* !web-admin
        HostName %h.example.org
        Port 22
        IdentityFile a
        IdentityFile b
    """.trimIndent())
    assertEquals("2222", config.getConfig("web-1").getValue("Port"))
    assertEquals(listOf("a", "b"), config.getConfig("web-1").getValues("IdentityFile")!!.toList())
    assertNull(config.getConfig("web-admin").getValue("HostName"))
    assertNull(config.getConfig("db-1").getValue("IdentityFile"))
  }
}
