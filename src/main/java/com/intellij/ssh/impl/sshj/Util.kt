/*
 * Helpers for the SSHJ-based SSH code: they turn SSHJ SFTP and I/O failures into a logged
 * SftpChannelException, give objects an identity-based hex id, sort a private key file into valid,
 * passphrase-protected or invalid, and take the last part of a POSIX path.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.openapi.diagnostic.Logger
import com.intellij.ssh.AnalyzeKeyPairResult
import com.intellij.ssh.InvalidKeyPair
import com.intellij.ssh.SftpChannelException
import com.intellij.ssh.ValidKeyPair
import com.intellij.ssh.impl.throwRefinedSftpChannelException
import java.io.File
import java.io.IOException
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.common.SSHRuntimeException
import net.schmizz.sshj.sftp.Response
import net.schmizz.sshj.sftp.SFTPException
import net.schmizz.sshj.userauth.password.PasswordFinder
import net.schmizz.sshj.userauth.password.Resource

private val sshjLogger = Logger.getInstance("#com.intellij.ssh.impl.sshj.sshj")

val SSHJ_LOG: Logger
  get() = sshjLogger

/**
 * Runs block and rethrows any IOException as a channel error whose message starts with the file.
 * SFTPException is caught first because it is an IOException subtype, so its status code can pick
 * a refined exception. That helper must not return, since the catch has no value to give back. A
 * missing file is logged only when logNoSuchFileError is true.
 */
internal inline fun <T> wrapSshjSftpException(file: String, logNoSuchFileError: Boolean = true, block: () -> T): T {
  try {
    return block()
  }
  catch (e: SFTPException) {
    val message = "File $file: ${e.message}"
    if (e.statusCode != Response.StatusCode.NO_SUCH_FILE || logNoSuchFileError) {
      SSHJ_LOG.warn(message, e)
    }
    throwRefinedSftpChannelException(e, message)
  }
  catch (e: IOException) {
    val message = "File $file: ${e.message}"
    SSHJ_LOG.warn(message, e)
    throw SftpChannelException(message, e)
  }
}

/**
 * Same as the overload above, except that msgCreator builds the message from the caught exception.
 */
internal inline fun <T> wrapSshjSftpException(msgCreator: (IOException) -> String, logNoSuchFileError: Boolean = true, block: () -> T): T {
  try {
    return block()
  }
  catch (e: SFTPException) {
    val message = msgCreator(e)
    if (e.statusCode != Response.StatusCode.NO_SUCH_FILE || logNoSuchFileError) {
      SSHJ_LOG.warn(message, e)
    }
    throwRefinedSftpChannelException(e, message)
  }
  catch (e: IOException) {
    val message = msgCreator(e)
    SSHJ_LOG.warn(message, e)
    throw SftpChannelException(message, e)
  }
}

/**
 * Built from the identity hash, so the id does not depend on any equals or hashCode override.
 */
internal fun <T> T.hexId(): String = Integer.toHexString(System.identityHashCode(this))

@Throws(IOException::class)
fun analyzeKeyPairSshj(privateKeyFile: File): AnalyzeKeyPairResult {
  var isPasswordRequested = false
  try {
    val client = SSHClient(KeyCheckingSshClientConfig())
    // The finder notes that a passphrase was asked for and answers with an empty one, with no
    // retry, so an encrypted key fails to load and the catch reports a valid key that needs a
    // passphrase.
    val keyProvider = client.loadKeys(privateKeyFile.path, object : PasswordFinder {
      override fun reqPassword(resource: Resource<*>?): CharArray {
        isPasswordRequested = true
        return CharArray(0)
      }

      override fun shouldRetry(resource: Resource<*>?) = false
    })
    // Reading the private key forces parsing, so format and passphrase errors are raised here,
    // inside the try.
    keyProvider.private
    return ValidKeyPair(false)
  }
  catch (e: IOException) {
    if (isPasswordRequested) return ValidKeyPair(true)
    // For an unreadable file the I/O error is rethrown rather than reported as a malformed key.
    if (!privateKeyFile.canRead()) {
      throw e
    }
    return InvalidKeyPair(e.message?.trim()?.takeIf { it.isNotEmpty() })
  }
  catch (e: SSHRuntimeException) {
    return InvalidKeyPair(e.message?.trim()?.takeIf { it.isNotEmpty() })
  }
}

/**
 * Only one trailing slash is removed: "/a/b/" gives "b", "name" gives "name" and "/" gives "".
 */
fun posixBasename(path: String): String {
  val trimSlashPath = path.removeSuffix("/")
  return trimSlashPath.substring(trimSlashPath.lastIndexOf('/') + 1)
}
