/*
 * Resolves a path string against the fixed receiver directory.
 */
package com.intellij.ssh.impl.sshj

import java.io.File

class ResolveAgainstFile(private val receiver: File) : (String) -> File {
  override operator fun invoke(path: String): File = receiver.resolve(path)
}
