/*
 * Wraps a key file into an SftpIdentityInfo built from that file.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.legacy.SftpIdentityInfo
import java.io.File

object ToIdentityInfo : (File) -> SftpIdentityInfo {
  override fun invoke(file: File): SftpIdentityInfo = SftpIdentityInfo(file)
}
