/*
 * Modes for checking host keys, with parsing of OpenSSH StrictHostKeyChecking values.
 */
package com.intellij.ssh

enum class StrictHostKeyChecking {
  YES, ACCEPT_NEW, NO, ASK;

  /**
   * Lowercased constant name, for example YES gives "yes".
   */
  val openSshConfigOption: String = this.name.lowercase()

  companion object {
    @JvmStatic
    val DEFAULT: StrictHostKeyChecking = ASK

    @JvmStatic
    fun fromOpenSshConfigOption(strictHostKeyCheckingValue: String?): StrictHostKeyChecking {
      // @formatter:off
      return when (strictHostKeyCheckingValue?.lowercase()) {
        "yes" -> YES
        "no", "off" -> NO
        "accept-new" -> ACCEPT_NEW
        "ask" -> ASK
        // Matching ignores case, so "No" and "off" both give NO; null or empty gives ASK, and any
        // other value throws IllegalStateException.
        null, "" -> DEFAULT
        else -> throw IllegalStateException("Unknown StrictHostKeyChecking=`$strictHostKeyCheckingValue`")
      }
      // @formatter:on
    }
  }
}
