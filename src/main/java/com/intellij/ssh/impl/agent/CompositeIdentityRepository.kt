/*
 * Presents a local and a remote JSch identity repository as one. Reads merge both, local first.
 * Adding or removing a single key touches only the local repository, while removeAll empties both.
 */
package com.intellij.ssh.impl.agent

import com.jcraft.jsch.Identity
import com.jcraft.jsch.IdentityRepository
import java.util.Vector

class CompositeIdentityRepository(private val local: IdentityRepository, remote: IdentityRepository): IdentityRepository {
  private val repositories: List<IdentityRepository> = listOf(local, remote)

  override fun getName(): String {
    return repositories.joinToString { it.name }
  }

  override fun getStatus(): Int {
    // Reports the highest status of the two, so statuses 1 and 2 give 2. The 0 fallback applies
    // only to an empty list, which this two-element list never is.
    return repositories.map { it.status }.maxOrNull() ?: 0
  }

  override fun getIdentities(): Vector<Identity> {
    return Vector<Identity>().apply {
      repositories.forEach {
        addAll(it.identities)
      }
    }
  }

  // keys are only added to and removed from the local repository
  override fun add(identity: ByteArray?): Boolean {
    return local.add(identity)
  }

  override fun remove(blob: ByteArray?): Boolean {
    return local.remove(blob)
  }

  override fun removeAll() {
    repositories.forEach {
      it.removeAll()
    }
  }
}
