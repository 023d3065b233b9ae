/*
 * Holds the key files and optional passphrase of one SFTP identity, with value equality that
 * compares the passphrase by content rather than by array reference.
 */
package com.intellij.ssh.legacy

import java.io.File

class SftpIdentityInfo(val privateKey: File?, val publicKey: File? = null, passPhrase: ByteArray? = null) {
  val passPhrase: ByteArray?

  init {
    // An empty passphrase is stored as null, so empty and absent passphrases compare and hash
    // alike.
    this.passPhrase = passPhrase?.nullIfEmpty()
  }

  private fun ByteArray.nullIfEmpty(): ByteArray? = if (isEmpty()) null else this

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SftpIdentityInfo

    if (privateKey != other.privateKey) return false
    if (publicKey != other.publicKey) return false
    if (!passPhrase.contentEquals(other.passPhrase)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = privateKey?.hashCode() ?: 0
    result = 31 * result + (publicKey?.hashCode() ?: 0)
    result = 31 * result + (passPhrase?.contentHashCode() ?: 0)
    return result
  }
}
