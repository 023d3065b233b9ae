/*
 * Gives SSHJ key passphrases from an SshPasswordProvider, using an empty passphrase when none is
 * set and never asking SSHJ to retry.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.SshPasswordProvider
import net.schmizz.sshj.userauth.password.PasswordFinder
import net.schmizz.sshj.userauth.password.Resource

internal class SshjPasswordFinder(private val sshPasswordProvider: SshPasswordProvider) : PasswordFinder {
  override fun reqPassword(resource: Resource<*>?) = (sshPasswordProvider.passphrase ?: "").toCharArray()

  override fun shouldRetry(resource: Resource<*>?): Boolean = false
}
