/*
 * Picks the SSH backend: SSHJ when registry flag ide.ssh.library.backend.use.sshj is on, otherwise
 * JSch.
 */
package com.intellij.ssh

import com.intellij.openapi.util.registry.Registry

enum class SshBackendLibrary {
  JSCH, SSHJ;

  companion object {
    @JvmStatic
    fun get(): SshBackendLibrary {
      if (Registry.get("ide.ssh.library.backend.use.sshj").asBoolean()) {
        return SSHJ
      }
      else {
        return JSCH
      }
    }
  }
}
