/*
 * Maps any key string to a new AuthMethodGroup created with false.
 */
package com.intellij.ssh.impl.sshj

import java.util.function.Function

object AuthMethodGroupCreator : Function<String, AuthMethodGroup> {
  override fun apply(methodName: String) = AuthMethodGroup(false)
}
