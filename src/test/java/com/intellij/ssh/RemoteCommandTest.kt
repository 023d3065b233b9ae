/*
 * Runs GeneralCommandLine commands over SSH through RemoteCredentialsHolder.connectionBuilder. The
 * tests check that environment, working directory and an input file reach the remote process, and
 * that a stored sudo password is written to stdin. They also check that a sudo-wrapped command
 * keeps its input redirect. The third test builds the sudo command string and runs it locally with
 * sh, behind a fake sudo script.
 */
package com.intellij.ssh

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.credentialStore.CredentialAttributes
import com.intellij.credentialStore.Credentials
import com.intellij.ide.passwordSafe.PasswordSafe
import com.intellij.remote.AuthType
import com.intellij.remote.BaseRemoteProcessHandler
import com.intellij.remote.RemoteCredentialsHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Path

/**
 * Runs against the private sshd started by .ci/with-sshd.
 */
class RemoteCommandTest {
  /**
   * Grants read and execute rights to all users, not only the owner, so a process under another
   * account can enter the directory.
   */
  private fun sharedDir(dir: Path): File = dir.toFile().apply { setReadable(true, false); setExecutable(true, false) }

  private fun inputFile(dir: File): File = File(dir, "in.txt").apply { writeText("from the input file\n"); setReadable(true, false) }

  /**
   * Key-pair login with host key checking skipped; every value comes from the environment.
   */
  private val credentials = RemoteCredentialsHolder().apply {
    setHost(System.getenv("SSH_TEST_HOST"))
    setLiteralPort(System.getenv("SSH_TEST_PORT"))
    userName = System.getenv("SSH_TEST_USER")
    privateKeyFile = System.getenv("SSH_TEST_KEY")
    authType = AuthType.KEY_PAIR
    isSkippingHostKeyVerification = true
  }

  @Test
  fun `command with environment, working directory and input file runs through processBuilder`(@TempDir tmp: Path) {
    val dir = sharedDir(tmp)
    // The value mixes single and double quotes, a $HOME reference and backticks. The expected
    // output contains it verbatim, so none of them may be expanded on the way.
    val greeting = "it's \"quoted\" \$HOME `x`"
    // Prints the working directory, then GREETING, the second variable and the first PATH entry,
    // then copies stdin. ${PATH%%:*} drops everything from the first colon. The expected output is
    // the directory, the greeting, 1, /opt/none, then the input file's line.
    val line = GeneralCommandLine("sh", "-c", "pwd; printf '%s|%s|%s\\n' \"\$GREETING\" \"\$JETBRAINS_REMOTE_RUN\" \"\${PATH%%:*}\"; cat")
      .withEnvironment("GREETING", greeting)
      .withEnvironment("PATH", "/opt/none")
      .withWorkDirectory(dir)
      .withInput(inputFile(dir))
    val process = credentials.connectionBuilder().processBuilder(line).start()
    assertEquals("${dir.path}\n$greeting|1|/opt/none\nfrom the input file\n", process.inputStream.reader().readText())
    assertEquals(0, process.waitFor())
  }

  @Test
  fun `stored sudo password goes to stdin, which stays open for the command`() {
    val process = credentials.connectionBuilder().processBuilder(GeneralCommandLine("sh", "-c", "read pw; read next; echo \"\$pw|\$next\"")).start()
    val name = "ssh://${process.session.userName}@${process.session.host}:${process.session.port}"
    PasswordSafe.getInstance().set(CredentialAttributes(BaseRemoteProcessHandler::class.java, name), Credentials(null, "s3cret"), false)
    sendRootPasswordToProcessStdin(process)
    // The command reads a second line after the password, so stdin must still be open; closing it
    // afterwards lets the output end.
    process.outputStream.apply { write("more\n".toByteArray()); close() }
    assertEquals("s3cret|more\n", process.inputStream.reader().readText())
  }

  @Test
  fun `sudo-wrapped command keeps the input redirect`(@TempDir tmp: Path) {
    val dir = sharedDir(tmp)
    // The fake sudo drops its first four arguments and execs the rest, so the wrapped command runs
    // with no privilege change.
    val fakeSudo = File(dir, "sudo").apply { writeText("#!/bin/sh\nshift 4\nexec \"\$@\"\n"); setExecutable(true) }
    val info = RunViaSudoInfo.random()
    val line = GeneralCommandLine("cat").withWorkDirectory(dir).withInput(inputFile(dir))
    val command = buildExecBuilder(ConnectionBuilder("127.0.0.1", 22), line, true, info, false).command

    val local = java.lang.ProcessBuilder("sh", "-c", command)
    // Puts the fake sudo first on PATH so the command string finds it before any real sudo.
    local.environment()["PATH"] = fakeSudo.parent + File.pathSeparator + System.getenv("PATH")
    val process = local.start()
    // stdin is closed at once, so cat's text can only come from the input redirect inside the
    // built command.
    process.outputStream.close()
    assertEquals("from the input file\n", process.inputStream.reader().readText())
    // The fake sudo writes nothing to stderr, so the success boundary line found there comes from
    // the built command itself.
    assertEquals(info.successBoundary + "\n", process.errorStream.reader().readText())
  }
}
