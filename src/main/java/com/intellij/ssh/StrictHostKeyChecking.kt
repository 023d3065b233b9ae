/*
 * Modes for checking host keys, with parsing of OpenSSH StrictHostKeyChecking values.
 */
package com.intellij.ssh

enum class StrictHostKeyChecking {
  YES, ACCEPT_NEW, NO, ASK;

  /**
   * Lowercased constant name with '-' for '_', for example YES gives "yes" and ACCEPT_NEW "accept-new".
   */
  val openSshConfigOption: String = this.name.lowercase().replace('_', '-')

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
