/*
 * Extracts the method name from an SSHJ authentication method.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.userauth.method.AuthMethod

object AuthMethodNameExtractor : (AuthMethod) -> String {
  override fun invoke(authMethod: AuthMethod) = authMethod.name
}
