/*
 * Gives out progress listeners for a recursive transfer, finding each entry's local path by
 * resolving names against the current directory. Every listener shares one SftpProgressTracker.
 */
package com.intellij.ssh.impl.sshj.channels

import com.intellij.ssh.SftpProgressTracker
import java.io.File
import kotlin.io.resolve
import net.schmizz.sshj.common.StreamCopier
import net.schmizz.sshj.xfer.TransferListener

internal class ProgressTrackerListener(private val baseDirectory: File,
                                       private val progressTracker: SftpProgressTracker) : TransferListener {
  override fun directory(name: String): TransferListener {
    // Each subdirectory gets a new listener whose base is the nested path, so the names of its
    // files resolve relative to it.
    return ProgressTrackerListener(baseDirectory.resolve(name), progressTracker)
  }

  override fun file(name: String, size: Long): StreamCopier.Listener {
    return ProgressTrackerFileListener(progressTracker, baseDirectory.resolve(name), size)
  }
}
