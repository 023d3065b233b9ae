/*
 * Writes a labelled, comma-separated list of factory names to a summary and returns the list
 * unchanged.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.common.Factory

class ConfigListWriter(private val briefInfo: StringBuilder) {
  operator fun <T : List<Factory.Named<*>>> invoke(list: T, label: String): T {
    briefInfo.append("\n* $label from config: ")
      .append(list.joinToString(transform = FactoryNameExtractor))
    // Returning the same list lets a call wrap the expression that produces it.
    return list
  }
}
