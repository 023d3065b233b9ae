/*
 * Top-level SSH helpers. Connecting and authentication checks go through the application-wide
 * SshConnectionService, while session configs and key-pair analysis branch on the chosen
 * SshBackendLibrary. Two mutable file-level settings, the IPv6 preference and an optional override
 * of the home SSH directory, are read on every call to wrapIPv6Address and getHomeSshDirectory.
 * Their setters therefore affect only later calls.
 */
@file:JvmName("Ssh")

package com.intellij.ssh

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ssh.impl.sshj.analyzeKeyPairSshj
import com.intellij.util.SystemProperties
import java.io.File
import java.io.IOException
import java.nio.file.Path
import java.nio.file.Paths
import java.util.Properties

val DO_NOT_ESCAPE_CMD_ARGS: Key<Boolean> = Key.create("GeneralCommandLine.do.not.escape.args")

@SuppressWarnings("SystemGetBoolean")
private var preferIPv6Stack = System.getProperty("java.net.preferIPv6Stack", "false").toBoolean()
private var homeSshDirectory: Path? = null

fun GeneralCommandLine.doNotEscapeArgs() = putUserData(DO_NOT_ESCAPE_CMD_ARGS, true)

internal fun connect(config: SessionConfig): SshSession =
  ApplicationManager.getApplication().getService(SshConnectionService::class.java).connect(config)

internal fun canAuthenticate(config: SessionConfig): Boolean =
  ApplicationManager.getApplication().getService(SshConnectionService::class.java).checkCanAuthenticate(config)

fun wrapIPv6Address(host: String): String {
  // Brackets only when the IPv6 preference is on and the host has a colon: "::1" becomes "[::1]",
  // while "[::1]" and "example.org" stay unchanged.
  if (preferIPv6Stack && host.contains(":") && !host.startsWith("[")) {
    return "[$host]"
  }
  return host
}

fun setPreferIPv6Stack(value: Boolean) {
  preferIPv6Stack = value
}

/**
 * Returns a user-specific location where the ssh library looks for
 * configuration or identity files. Usually that's `${HOME}/.ssh`.
 */
fun getHomeSshDirectory(): Path = homeSshDirectory ?: Paths.get(SystemProperties.getUserHome(), ".ssh")

/**
 * Replaces a user-specific location where the ssh library looks for
 * configuration or identity files to [path]. If argument is `null`
 * then resets to the default location.
 *
 * @param path The path to override home directory.
 */
fun overrideHomeSshDirectory(path: Path?) {
  homeSshDirectory = path
}

/**
 * JSch gets the defaults from SshConnectionUtil.createConfig, while SSHJ starts from empty
 * Properties.
 */
fun createSessionConfig(sshBackendLibrary: SshBackendLibrary): Properties = when (sshBackendLibrary) {
  SshBackendLibrary.JSCH -> createConfig()
  SshBackendLibrary.SSHJ -> Properties()
}

fun analyzeKeyPair(privateKeyFile: File, sshBackendLibrary: SshBackendLibrary): AnalyzeKeyPairResult = try {
  when (sshBackendLibrary) {
    SshBackendLibrary.JSCH -> analyzeKeyPairJsch(privateKeyFile)
    SshBackendLibrary.SSHJ -> analyzeKeyPairSshj(privateKeyFile)
  }
}
catch (e: IOException) {
  // Only IOException becomes InvalidKeyPair; a blank or null message becomes null, and other
  // exceptions propagate.
  InvalidKeyPair(e.message?.trim()?.takeIf { it.isNotEmpty() })
}

fun isPassphraseMayBeRequired(privateKeyPath: String, sshBackendLibrary: SshBackendLibrary): Boolean =
  when {
    // A blank path returns false without reading the file system.
    StringUtil.isEmptyOrSpaces(privateKeyPath) -> false
    else -> analyzeKeyPair(File(privateKeyPath), sshBackendLibrary).let { it is ValidKeyPair && it.encrypted }
  }

/**
 * Has no blank-path check, and an invalid key also yields false.
 */
fun isPrivateKeyNotEncrypted(privateKeyPath: String, sshBackendLibrary: SshBackendLibrary): Boolean =
  analyzeKeyPair(File(privateKeyPath), sshBackendLibrary).let { it is ValidKeyPair && !it.encrypted }
