/*
 * Builds the host-key verifier for a session from its configured verifier, session properties and
 * the host's OpenSSH config. A promiscuous verifier, or an OpenSSH-like one with all three
 * settings set, is returned unchanged. Otherwise each missing setting is looked up in this order:
 * the existing verifier, the explicit known-hosts file, session properties, the OpenSSH host
 * entry, and finally defaults under the user's SSH directory.
 */
@file:JvmName("SshHostKeyVerifierKt")

package com.intellij.ssh

import com.intellij.ssh.config.OpenSSHClientConfig
import java.io.File

fun SessionConfig.makeHostKeyVerifier(): SshHostKeyVerifier {
  return when (val hkv = hostKeyVerifier) {
    is PromiscuousSshHostKeyVerifier -> hkv
    null, is OpenSshLikeHostKeyVerifier -> {
      // Reuse is allowed only when every setting is already set; a partly filled verifier is
      // rebuilt, keeping the fields it has.
      if (hkv is OpenSshLikeHostKeyVerifier &&
          hkv.knownHostsFiles != null && hkv.strictHostKeyChecking != null && hkv.hashKnownHosts != null)
        hkv
      else {
        val sshDir = getHomeSshDirectory().toFile()
        val openSSHConfig = openSSHConfig
        val hostOpenSSHConfig: OpenSSHClientConfig.HostConfig? = openSSHConfig?.getConfig(host)
        // Session properties take precedence over the host's OpenSSH config entries
        val sshConfigGet = fun(key: String): String? {
          return config?.get(key) as String? ?: hostOpenSSHConfig?.getValue(key)
        }

        val strictHostKeyChecking = when {
          hkv is OpenSshLikeHostKeyVerifier && hkv.strictHostKeyChecking != null -> hkv.strictHostKeyChecking!!
          else -> {
            val strictHostKeyCheckingValue = sshConfigGet("StrictHostKeyChecking")
            if (strictHostKeyCheckingValue != null) StrictHostKeyChecking.fromOpenSshConfigOption(strictHostKeyCheckingValue)
            else StrictHostKeyChecking.DEFAULT
          }
        }

        fun getKnownHostsFiles(): List<File> {
          if (hkv is OpenSshLikeHostKeyVerifier && hkv.knownHostsFiles != null) return hkv.knownHostsFiles!!
          knownHostsFile?.let { return listOf(it) }
          sshConfigGet("UserKnownHostsFile")?.let {
            // Runs of spaces separate paths, so "a  b" gives two files.
            return it.split(Regex("[ ]+")).map { s -> File(s) }
          }
          // Only files that exist are kept; an empty result falls back to known_hosts below.
          return listOf(sshDir.resolve("known_hosts"), sshDir.resolve("known_hosts2"))
            .filter(File::exists)
        }

        val knownHostsFiles = getKnownHostsFiles().let { files ->
          if (files.isNotEmpty()) files else listOf(sshDir.resolve("known_hosts"))
        }
        // The verifier's own setting wins; otherwise only the exact value "yes" turns hashing on.
        val hashKnownHosts = (hkv as? OpenSshLikeHostKeyVerifier)?.hashKnownHosts ?: (sshConfigGet("HashKnownHosts") == "yes")
        OpenSshLikeHostKeyVerifier(knownHostsFiles, strictHostKeyChecking, hashKnownHosts)
      }
    }
  }
}
