/*
 * Appends one line per tried identity to a shared summary builder, noting its key files and
 * whether it has a passphrase.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.legacy.SftpIdentityInfo
import java.io.IOException

class BriefInfoWriter(private val briefInfo: StringBuilder) {
  operator fun invoke(identity: SftpIdentityInfo, info: String = "", error: IOException? = null) {
    val passInfo = if (identity.passPhrase != null) "with passphrase" else "without passphrase"
    // With an error this writes "* Without identity", otherwise "* With identity".
    briefInfo.append("\n* With" + (if (error != null) "out" else "") + " identity")
    briefInfo.append(" $info{${identity.compactKeyFileNames}, $passInfo}")
    if (error != null) {
      // For example " (IOException: message)" is added after the key details.
      briefInfo.append(" (${error::class.java.simpleName}: ${error.message})")
    }
  }
}
