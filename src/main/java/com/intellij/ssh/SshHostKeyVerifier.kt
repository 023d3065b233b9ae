/*
 * A sealed set of host-key policies; the SSHJ connect code picks its verifier by type.
 */
package com.intellij.ssh

sealed class SshHostKeyVerifier

object PromiscuousSshHostKeyVerifier : SshHostKeyVerifier() {
  override fun toString(): String = "promiscuous host key verifier"
}
