/*
 * Turns stored remote credentials into an SSH ConnectionBuilder and prepares shell commands to run
 * through it. connectionBuilder picks password, key or OpenSSH-config authentication from
 * authType, and buildExecBuilder turns a GeneralCommandLine into one shell string for
 * builder.execBuilder. When sudo needs a root password, sendRootPasswordToProcessStdin takes it
 * from PasswordSafe or a dialog and writes it to the running process.
 */
@file:JvmName("RemoteCredentialsUtil")

package com.intellij.ssh

import com.intellij.credentialStore.CredentialAttributes
import com.intellij.credentialStore.CredentialPromptDialog
import com.intellij.credentialStore.Credentials
import com.intellij.execution.CommandLineUtil.posixQuote
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.ide.passwordSafe.PasswordSafe
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import com.intellij.remote.AuthType
import com.intellij.remote.BaseRemoteProcessHandler
import com.intellij.remote.RemoteCancelledException
import com.intellij.remote.RemoteCredentials
import com.intellij.remote.RemoteFile
import com.intellij.ssh.config.OpenSSHConfigService
import com.intellij.ssh.interaction.ConnectionOwnerFactory
import com.intellij.ssh.interaction.RemoteProcessUserInfo
import com.intellij.ssh.legacy.SftpIdentityInfo
import com.intellij.ssh.process.ProcessBuilder
import com.intellij.ssh.process.addEnvCommand
import com.intellij.ssh.process.SshProcess
import com.intellij.util.text.nullize
import java.io.File
import java.io.PrintWriter

@JvmOverloads
fun RemoteCredentials.connectionBuilder(project: Project? = null, progressIndicator: ProgressIndicator? = null): ConnectionBuilder {
  return ConnectionBuilder(host, port)
    .withUsername(userName.orEmpty())
    .withSshPasswordProvider(RemoteProcessUserInfo(ConnectionOwnerFactory.createConnectionOwnerWithDialogMessages(project), this, progressIndicator))
    .withOpenSSHConfig(OpenSSHConfigService.getInstance().config)
    .apply {
      // OPEN_SSH adds no password or identity here; the withIgnoreAuthAgent call below leaves the
      // auth agent enabled only for that type.
      when (authType) {
        AuthType.PASSWORD -> {
          withPassword(password)
        }
        AuthType.KEY_PAIR -> {
          // The passphrase is encoded as UTF-8 bytes, and a null passphrase stays null.
          withIdentity(SftpIdentityInfo(File(privateKeyFile), null, passphrase?.toByteArray(Charsets.UTF_8)))
        }
        AuthType.OPEN_SSH -> {
        }
      }
      if (isSkippingHostKeyVerification) withHostKeyVerifier(PromiscuousSshHostKeyVerifier)
    }
    .withIgnoreAuthAgent(authType != AuthType.OPEN_SSH)
}

fun ConnectionBuilder.processBuilder(commandLine: GeneralCommandLine): ProcessBuilder {
  return ProcessBuilder(this, commandLine)
}

private const val REMOTE_RUN_ENV = "JETBRAINS_REMOTE_RUN"

// Builds the remote shell command: env prefix, optional sudo wrapping, stdin redirect and working directory.
internal fun buildExecBuilder(
  builder: ConnectionBuilder,
  line: GeneralCommandLine,
  changeDirectory: Boolean,
  info: RunViaSudoInfo?,
  allocatePty: Boolean
): ExecBuilder {
  // This changes the caller's command line itself, before addEnvCommand reads that line.
  line.environment[REMOTE_RUN_ENV] = "1"
  var command: String = buildCommandString(line)
  val isWindows = RemoteFile.isWindowsPath(line.exePath)

  // The env prefix is skipped when exePath is a Windows path.
  if (!isWindows)  command = addEnvCommand(line, command)

  val inputRedirect: String? = line.inputFile?.let { inputFile ->
    "< " + posixQuote(inputFile.toRemotePath(isWindows))
  }

  // The input redirect is handed to patchCommand rather than appended, so sudo wrapping decides
  // where it goes; an empty string stands for no redirect.
  command = if (!isWindows && info != null) {
    info.patchCommand(command, redirection = inputRedirect ?: "")
  } else {
    if (inputRedirect != null) "$command $inputRedirect" else command
  }

  val workDirectory = line.workDirectory

  // The cd prefix is added last, so it sits outside any sudo wrapping, and exec makes the command
  // replace the shell.
  if (changeDirectory && workDirectory != null) {
    val workDirectoryRemotePath = workDirectory.toRemotePath(isWindows)
    command = "cd " + posixQuote(workDirectoryRemotePath) + "; exec " + command
  }

  return builder.execBuilder(command).withAllocatePty(allocatePty)
}

private fun File.toRemotePath(isWindowsPath: Boolean): String = RemoteFile(path, isWindowsPath).path

private fun buildCommandString(line: GeneralCommandLine): String {
  // When DO_NOT_ESCAPE_CMD_ARGS is true, commandLineString is used unquoted; otherwise each
  // argument is POSIX-quoted on its own and joined with spaces.
  return if (line.getUserData(DO_NOT_ESCAPE_CMD_ARGS) == true) {
    line.commandLineString
  }
  else {
    line.getCommandLineList(null).joinToString(" ") { posixQuote(it) }
  }
}

@Throws(RemoteCancelledException::class)
fun sendRootPasswordToProcessStdin(process: SshProcess<*>) {
  // A null password from the store and the dialog means the user cancelled.
  val password = getRootPassword(process) ?: throw RemoteCancelledException("Sudo password dialog cancelled.")
  // The password line is flushed and stdin stays open for the command's own input.
  PrintWriter(process.outputStream).apply { println(password); flush() }
}

private fun getRootPassword(process: SshProcess<*>): String? {
  val userName = process.session.userName
  val host = process.session.host
  val port = process.session.port
  val name = "ssh://$userName@$host:$port"
  val attributes = CredentialAttributes(BaseRemoteProcessHandler::class.java, name)

  // An empty stored password counts as missing and falls through to the dialog, whose result is
  // also emptied to null.
  return PasswordSafe.getInstance().get(attributes)
    ?.getNonEmptyPassword()
           ?: CredentialPromptDialog.askCredentials(null
                                                    , "Enter Root Password"
                                                    , "Sudo password for host \"$host\":"
                                                    , attributes
                                                    , false
                                                    , false
                                                    , false
                                                    , null
                                                    )?.credentials?.getNonEmptyPassword()
}

private fun Credentials.getNonEmptyPassword(): String? = passwordAsString.nullize()
