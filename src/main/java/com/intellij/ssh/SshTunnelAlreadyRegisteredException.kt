/*
 * Tunnel creation failure for a tunnel that is already registered.
 */
package com.intellij.ssh

class SshTunnelAlreadyRegisteredException(message: String) : SshTunnelCreationException(message)
