/*
 * Describes one port forwarding: whether it is local, plus its source and target endpoints.
 */
package com.intellij.ssh.services

data class PortForwardingInfo(val local: Boolean, val from: String, val to: String)

fun String.toPortForwardingInfo(): PortForwardingInfo = toForwardingInfo(true)

fun String.toRemotePortForwardingInfo(): PortForwardingInfo = toForwardingInfo(false)

private fun String.toForwardingInfo(local: Boolean): PortForwardingInfo {
  val parts = split(':')
  val from = parts.dropLast(2).let { if (it.size == 1) "localhost:${it[0]}" else it.joinToString(":") }
  return PortForwardingInfo(local, from, parts.takeLast(2).joinToString(":"))
}
