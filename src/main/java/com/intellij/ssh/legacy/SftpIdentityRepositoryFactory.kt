/*
 * Factory for a JSch identity repository built for the given JSch instance, and it may return
 * null.
 */
package com.intellij.ssh.legacy

import com.jcraft.jsch.IdentityRepository
import com.jcraft.jsch.JSch

interface SftpIdentityRepositoryFactory {
  fun create(jsch: JSch?): IdentityRepository?
}
