/*
 * Supplies a password and is told whether the one given before was rejected. It may return null.
 */
package com.intellij.ssh

interface PasswordStringProvider {
  fun provide(previousPasswordWasWrong: Boolean): String?

  fun previousPasswordWasWrong() {}
}
