/*
 * Parses OpenSSH client config text into sections and answers option lookups for a host, also
 * under the key names JSch uses. parse opens a catch-all "*" section for leading options, then a
 * new section for each Host line. getConfig joins, in file order, the options of every section
 * matching the host.
 */
package com.intellij.ssh.config

import java.io.File
import java.util.stream.Stream

/**
 * An OpenSSH client config: "Host" lines open sections whose options apply to the hosts matching
 * their patterns; options before the first "Host" apply to every host. For each option the first
 * value obtained wins, as in ssh(1).
 */
class OpenSSHClientConfig private constructor(private val sections: List<Section>) : ConfigRepository {
  /**
   * Options keep their file order and duplicates are kept, so a later value for a key never
   * replaces an earlier one.
   */
  private class Section(val patterns: List<String>, val options: MutableList<Pair<String, String>> = ArrayList()) {
    /**
     * A negated pattern that matches rejects the host at once, in any position. Otherwise at least
     * one plain pattern must match.
     */
    fun matches(host: String): Boolean {
      val name = host.toByteArray()
      var matched = false
      for (pattern in patterns) {
        val negated = pattern.startsWith("!")
        if (Util.glob(Util.str2byte(pattern.removePrefix("!")), name)) {
          if (negated) return false
          matched = true
        }
      }
      return matched
    }
  }

  override fun getConfig(host: String): HostConfig = HostConfig(sections.filter { it.matches(host) }.flatMap { it.options })

  class HostConfig internal constructor(private val options: List<Pair<String, String>>) : ConfigRepository.Config {
    fun stream(): Stream<Pair<String, String>> = options.stream()

    override fun getValue(key: String): String? {
      val value = getValues(key)?.first() ?: return null
      return if (key.startsWith("compression.")) (if (value.equals("yes", true)) "zlib@openssh.com,zlib,none" else "none") else value
    }

    override fun getValues(key: String): Array<String>? {
      // A JSch key such as "cipher.c2s" is looked up as "Ciphers". Names are compared ignoring
      // case.
      val name = jschKeys[key] ?: key
      return options.filter { it.first.equals(name, ignoreCase = true) }.map { it.second }.takeIf { it.isNotEmpty() }?.toTypedArray()
    }
  }

  companion object {
    private val jschKeys = mapOf(
      "kex" to "KexAlgorithms",
      "server_host_key" to "HostKeyAlgorithms",
      "cipher.c2s" to "Ciphers",
      "cipher.s2c" to "Ciphers",
      "mac.c2s" to "MACs",
      "mac.s2c" to "MACs",
      "compression.c2s" to "Compression",
      "compression.s2c" to "Compression",
      "compression_level" to "CompressionLevel",
      "MaxAuthTries" to "NumberOfPasswordPrompts")

    /**
     * Splits "Key value", "Key=value" and "Key = value" alike.
     */
    private val keyValueSeparator = Regex("\\s*=\\s*|\\s+")

    @JvmStatic
    fun parse(text: String): OpenSSHClientConfig {
      val sections = mutableListOf(Section(listOf("*")))
      for (rawLine in text.lineSequence()) {
        val line = rawLine.trim()
        if (line.isEmpty() || line.startsWith("#")) continue
        // A limit of 2 keeps the spaces inside the value, as in "Host a b". A keyword with no
        // value is skipped.
        val parts = line.split(keyValueSeparator, 2)
        if (parts.size < 2) continue
        val (key, value) = parts[0] to parts[1].trim()
        if (key.equals("Host", ignoreCase = true)) {
          sections.add(Section(value.split(Regex("\\s+"))))
        }
        else {
          sections.last().options.add(key to value)
        }
      }
      return OpenSSHClientConfig(sections)
    }

    @JvmStatic
    fun parseFile(file: File): OpenSSHClientConfig = parse(file.readText())
  }
}
