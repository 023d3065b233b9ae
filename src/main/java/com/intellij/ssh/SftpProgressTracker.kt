/*
 * An SFTP transfer polls these callbacks for cancellation and reports transferred bytes and
 * finished files to them.
 */
package com.intellij.ssh

import java.io.File

interface SftpProgressTracker {
  fun isCanceled(): Boolean

  fun onBytesTransferred(count: Long)

  fun onFileCopied(file: File)
}
