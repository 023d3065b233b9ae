/*
 * Builds sshj public key authentication from an SftpIdentityInfo and can later explain why the
 * private key could not be read. create() picks one of three ways to load the key and records in a
 * shared AtomicBoolean whether the password was empty. checkValidity() reads the key and, on
 * failure, combines a key analysis with that flag to choose a ValidationResult.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.InvalidKeyPair
import com.intellij.ssh.legacy.SftpIdentityInfo
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.userauth.keyprovider.KeyProvider
import net.schmizz.sshj.userauth.method.AuthPublickey
import net.schmizz.sshj.userauth.password.PasswordFinder
import net.schmizz.sshj.userauth.password.Resource

/*
  Public key authentication that remembers whether the key was loaded with an empty password,
  so that a failed key load can be classified by checkValidity().
 */
class PlatformAuthPublickey private constructor(
  private val identityInfo: SftpIdentityInfo,
  private val sshClient: SSHClient,
  // whether the key provider was given an empty password
  private val emptyPassword: AtomicBoolean,
  kProv: KeyProvider
) : AuthPublickey(kProv) {
  override fun toString(): String {
    return javaClass.name + "(path=${identityInfo.compactKeyFileNames})"
  }

  fun checkValidity(): ValidationResult {
    return try {
      // Only the side effect of reading the key matters here; any IOException it throws selects
      // one of the failure results below.
      kProv.private
      ValidationResult.OK
    }
    catch (e: IOException) {
      // the exception alone doesn't tell whether the key is corrupted or it is a wrong passphrase
      val analyzeKeyPairSshj = analyzeKeyPairSshj(identityInfo.privateKey!!)
      // Order matters: a key that analyzeKeyPairSshj finds invalid is reported as CORRUPTED even
      // when the password was also empty.
      when {
        analyzeKeyPairSshj is InvalidKeyPair -> ValidationResult.CORRUPTED
        emptyPassword.get() -> ValidationResult.EMPTY_PASSWORD
        else -> ValidationResult.WRONG_PASSPHRASE
      }
    }
  }

  internal fun getIdentity(): SftpIdentityInfo = identityInfo

  enum class ValidationResult(val description: String) {
    CORRUPTED("the key is definitely corrupted"),
    EMPTY_PASSWORD("got empty password while expected non-empty or the key is corrupted"),
    OK("ok"),
    WRONG_PASSPHRASE("wrong passphrase or the key is corrupted");
  }

  companion object {
    @Throws(IOException::class)
    @JvmStatic fun create(sshClient: SSHClient, identity: SftpIdentityInfo, passwordFinder: PasswordFinder?): PlatformAuthPublickey {
      val privateKey = identity.privateKey ?: error("Bug. SftpIdentityInfo.privateKey should never be null.")
      val keyProvider: KeyProvider
      // The wrapping PasswordFinder and the returned instance share this flag, so checkValidity()
      // sees whatever the last password request recorded.
      val emptyPassword = AtomicBoolean()
      when {
        passwordFinder != null -> {
          keyProvider = sshClient.loadKeys(privateKey.path, object : PasswordFinder {
            override fun reqPassword(resource: Resource<*>?): CharArray {
              val reqPassword = passwordFinder.reqPassword(resource)
              // Each request overwrites the flag, so after retries it describes only the last
              // password returned.
              emptyPassword.set(reqPassword.isEmpty())
              return reqPassword
            }

            override fun shouldRetry(resource: Resource<*>?): Boolean = passwordFinder.shouldRetry(resource)
          })
        }
        // The passphrase bytes are decoded as UTF-8, and the flag stays false here, so a zero-byte
        // passphrase that fails gives WRONG_PASSPHRASE.
        identity.passPhrase != null -> {
          keyProvider = sshClient.loadKeys(privateKey.absolutePath,
                                           identity.passPhrase.toString(Charsets.UTF_8).toCharArray())
        }
        else -> {
          // No passphrase at all counts as empty, so a failed load gives EMPTY_PASSWORD unless the
          // key is judged corrupted.
          emptyPassword.set(true)
          keyProvider = sshClient.loadKeys(privateKey.absolutePath)
        }
      }
      return PlatformAuthPublickey(identity, sshClient, emptyPassword, keyProvider)
    }
  }
}
