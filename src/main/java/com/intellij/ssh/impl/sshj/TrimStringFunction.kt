/*
 * Function object that strips leading and trailing whitespace from a string.
 */
package com.intellij.ssh.impl.sshj

internal object TrimStringFunction : (String) -> String {
  override operator fun invoke(value: String): String = value.trim()
}
