/*
 * Reports whether the given file exists on disk.
 */
package com.intellij.ssh.impl.sshj

import java.io.File

object FileExistsCheck : (File) -> Boolean {
  override fun invoke(file: File): Boolean = file.exists()
}
