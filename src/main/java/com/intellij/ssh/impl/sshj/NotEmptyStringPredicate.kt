/*
 * Predicate that accepts a string with at least one character, so " " passes but "" does not.
 */
package com.intellij.ssh.impl.sshj

internal object NotEmptyStringPredicate : (String) -> Boolean {
  override operator fun invoke(value: String): Boolean = value.isNotEmpty()
}
