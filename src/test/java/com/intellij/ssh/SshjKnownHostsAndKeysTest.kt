/*
 * Checks host key verification against a known_hosts file on the SSHJ backend, and key file
 * classification on every backend. check logs in by password with an OpenSshLikeHostKeyVerifier
 * over the given files. The same file is also set as the session's knownHostsFile. The first test
 * then rewrites or deletes that file between logins in a fixed order.
 */
package com.intellij.ssh

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Path

class SshjKnownHostsAndKeysTest {
  private val host = System.getenv("SSH_TEST_HOST")
  private val port = System.getenv("SSH_TEST_PORT").toInt()

  @Test
  fun `known_hosts accepts the known key, refuses a changed or unknown one and writes back a hashed new one, also when the session gives the file`(@TempDir dir: Path) {
    val knownHosts = dir.resolve("known_hosts").toFile()
    // files defaults to the temporary known_hosts; passing null leaves only the session's
    // knownHostsFile.
    fun check(strict: StrictHostKeyChecking, files: List<File>? = listOf(knownHosts)) = canAuthenticate(
      SessionConfig(System.getenv("SSH_TEST_USER"), host, port, password = System.getenv("SSH_TEST_PASSWORD"),
                    hostKeyVerifier = OpenSshLikeHostKeyVerifier(files, strict, true), knownHostsFile = knownHosts,
                    sshBackendLibrary = SshBackendLibrary.SSHJ))
    // Creates a second ed25519 key pair without a passphrase. Its public key stands for a host key
    // that does not match the server.
    ProcessBuilder("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir.resolve("other").toString()).start().waitFor()

    knownHosts.writeText("[$host]:$port " + File(System.getenv("SSH_TEST_HOST_KEY")).readText())
    assertTrue(check(StrictHostKeyChecking.YES))
    knownHosts.writeText("[$host]:$port " + dir.resolve("other.pub").toFile().readText())
    // Under YES, both a changed key and a missing entry are refused with SshTransportException.
    assertThrows<SshTransportException> { check(StrictHostKeyChecking.YES) }
    knownHosts.delete()
    assertThrows<SshTransportException> { check(StrictHostKeyChecking.YES) }
    // ACCEPT_NEW takes the unknown key and writes it back with the host name hashed, marked by the
    // |1| prefix. YES then accepts that entry.
    assertTrue(check(StrictHostKeyChecking.ACCEPT_NEW))
    assertTrue(knownHosts.readText().startsWith("|1|"))
    assertTrue(check(StrictHostKeyChecking.YES))
    knownHosts.delete()
    // Repeats the same ACCEPT_NEW step, but the file is known only from the session config.
    assertTrue(check(StrictHostKeyChecking.ACCEPT_NEW, null))
    assertTrue(knownHosts.readText().startsWith("|1|"))
  }

  @Test
  fun `key files are told apart as plain, encrypted or invalid by both backends`(@TempDir dir: Path) {
    val plain = System.getenv("SSH_TEST_KEY")
    val encrypted = System.getenv("SSH_TEST_KEY_WITH_PASSPHRASE")
    val garbage = dir.resolve("garbage").toFile().apply { writeText("not a key\n") }
    for (backend in SshBackendLibrary.values()) {
      assertTrue(isPrivateKeyNotEncrypted(plain, backend), "$backend")
      assertFalse(isPassphraseMayBeRequired(plain, backend), "$backend")
      // The passphrase-protected key must be reported as possibly needing a passphrase. A non-key
      // file and a missing file both analyze to InvalidKeyPair.
      assertTrue(isPassphraseMayBeRequired(encrypted, backend), "$backend")
      assertEquals(InvalidKeyPair::class, analyzeKeyPair(garbage, backend)::class, "$backend")
      assertEquals(InvalidKeyPair::class, analyzeKeyPair(dir.resolve("missing").toFile(), backend)::class, "$backend")
    }
  }
}
