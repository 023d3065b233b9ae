/*
 * Describes one port forwarding: whether it is local, plus its source and target endpoints.
 */
package com.intellij.ssh.services

data class PortForwardingInfo(val local: Boolean, val from: String, val to: String)
