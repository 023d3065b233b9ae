/*
 * Turns StreamCopier's running byte totals for one file into the step-by-step progress reports
 * that SftpProgressTracker expects.
 */
package com.intellij.ssh.impl.sshj.channels

import com.intellij.ssh.SftpProgressTracker
import java.io.File
import net.schmizz.sshj.common.StreamCopier

internal class ProgressTrackerFileListener(private val progressTracker: SftpProgressTracker,
                                           private val file: File,
                                           private val totalSize: Long) : StreamCopier.Listener {
  private var active = true
  private var reportedBytes = 0L

  /**
   * Only the growth since the last report is sent on: totals of 100 and then 250 report 100 and
   * then 150. Once totalSize is reached, the file is marked copied and later calls are ignored.
   */
  override fun reportProgress(newTotal: Long) {
    if (active && newTotal > reportedBytes) {
      progressTracker.onBytesTransferred(newTotal - reportedBytes)
      reportedBytes = newTotal
      if (reportedBytes >= totalSize) {
        progressTracker.onFileCopied(file)
        active = false
      }
    }
  }
}
