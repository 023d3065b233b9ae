/*
 * Reads a config value through ConfigValueLookup and parses it as an Int.
 */
package com.intellij.ssh.impl.sshj

class ConfigIntLookup(private val getConfigValue: ConfigValueLookup) : (String) -> Int? {
  override operator fun invoke(key: String): Int? {
    try {
      return getConfigValue.invoke(key)?.toInt()
    }
    catch (e: NumberFormatException) {
      SSHJ_LOG.warn("Failed to parse $key: ${e.message}")
      return null
    }
  }
}
