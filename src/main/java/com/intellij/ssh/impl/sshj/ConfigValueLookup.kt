/*
 * Looks up a config value by key, first in the session config map and then in the optional OpenSSH
 * host config.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.SessionConfig
import com.intellij.ssh.config.OpenSSHClientConfig

class ConfigValueLookup(private val sessionConfig: SessionConfig,
                             private val openSSHHostConfig: OpenSSHClientConfig.HostConfig?)
  : (String) -> String? {
  override operator fun invoke(key: String): String? {
    val config = sessionConfig.config
    // A null config map or a missing key gives null here, so the lookup falls through to the host
    // config.
    val sessionConfigValue = if (config != null) config[key] as String? else null
    // The session config wins over the OpenSSH host config
    return sessionConfigValue ?: openSSHHostConfig?.getValue(key)
  }
}
