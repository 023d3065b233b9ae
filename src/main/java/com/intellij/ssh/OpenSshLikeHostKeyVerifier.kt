/*
 * Holds the settings of an OpenSSH-style host key verifier, each of which may be null, and renders
 * them as text.
 */
package com.intellij.ssh

import java.io.File

data class OpenSshLikeHostKeyVerifier(
  val knownHostsFiles: List<File>?,
  val strictHostKeyChecking: StrictHostKeyChecking?,
  val hashKnownHosts: Boolean?,
) : SshHostKeyVerifier() {
  init {
    // A null list is allowed, but an empty one throws IllegalStateException.
    check(knownHostsFiles == null || knownHostsFiles.isNotEmpty())
  }

  override fun toString(): String {
    val knownHostsFilePaths = knownHostsFiles
      ?.joinToString(prefix = "[", postfix = "]") { it.canonicalPath }
    return "OpenSSH-like host key verifier " +
           "(knownHostsFile=$knownHostsFilePaths, " +
           "strictHostKeyChecking=${strictHostKeyChecking?.name}, " +
           "hashKnownHosts=$hashKnownHosts)"
  }
}
