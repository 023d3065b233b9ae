/*
 * Checks SSH server keys against a known hosts file through sshj. When a key is unknown or has
 * changed, it asks the user through the two prompt callbacks, and it saves accepted keys back to
 * the file. Factory.create gives every verifier of one canonical path the same read-write lock.
 * Loading the file in the base constructor takes the read lock, and every write takes the write
 * lock. If the file cannot be read, a private temporary file is used instead.
 */
package com.intellij.ssh

import com.intellij.openapi.util.io.FileUtil
import com.intellij.ssh.impl.sshj.SSHJ_LOG
import com.intellij.util.Base64
import com.intellij.util.containers.ContainerUtil
import java.io.File
import java.io.IOException
import java.security.PublicKey
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.withLock
import kotlin.random.Random
import net.schmizz.sshj.common.KeyType
import net.schmizz.sshj.common.SecurityUtils
import net.schmizz.sshj.transport.verification.OpenSSHKnownHosts
import net.schmizz.sshj.transport.verification.OpenSSHKnownHosts.HostEntry
import net.schmizz.sshj.transport.verification.OpenSSHKnownHosts.KnownHostEntry

class OpenSshLikeHostKeyVerifierImpl private constructor(
  knownHostsFile: File,
  private val hashHostNames: Boolean,
  private val strictHostKeyChecking: StrictHostKeyChecking,
  private val promptUnknownHostKey: (String) -> Boolean,
  private val promptChangedHostKey: (String) -> Boolean,
  private val readWriteLock: ReadWriteLock,
) : OpenSSHKnownHosts(knownHostsFile) {

  /**
   * Rewrites the whole file from the in-memory entries. A parent directory that cannot be made, or
   * an I/O failure, is logged as a warning rather than thrown.
   */
  override fun write() {
    try {
      ensureParentDirectoryExists()
      readWriteLock.writeLock().withLock {
        super.write()
      }
    }
    catch (e: IOException) {
      SSHJ_LOG.warn("Failed to update ${file.absolutePath}", e)
    }
  }

  /**
   * Writes a single entry with the same lock and failure handling as write().
   */
  override fun write(entry: KnownHostEntry?) {
    try {
      ensureParentDirectoryExists()
      readWriteLock.writeLock().withLock {
        super.write(entry)
      }
    }
    catch (e: IOException) {
      SSHJ_LOG.warn("Failed to update ${file.absolutePath}", e)
    }
  }

  /**
   * Throws IOException when the file has no parent, or when the directory neither exists nor can
   * be created; both callers catch it and only log.
   */
  private fun ensureParentDirectoryExists() {
    val directory = khFile.parentFile
    if (directory != null && (directory.exists() || directory.mkdirs())) {
      return
    }
    throw IOException("Failed to create directory `${directory?.canonicalPath}`")
  }

  /**
   * Called on a key mismatch; returning true accepts the new key. With NO, the key is accepted
   * silently and the file is left unchanged.
   */
  override fun hostKeyChangedAction(hostname: String, key: PublicKey): Boolean {
    return when (strictHostKeyChecking) {
      StrictHostKeyChecking.NO -> true
      // Every other mode asks the user before replacing the changed key.
      StrictHostKeyChecking.YES, StrictHostKeyChecking.ACCEPT_NEW, StrictHostKeyChecking.ASK -> {
        val keyType = KeyType.fromKey(key)
        if (promptChangedHostKey(SshBundle.message(
            "ssh.host.key.verifier.host.key.changed.dialog.message",
            keyType.name,
            SecurityUtils.getFingerprint(key).trim(),
            file.absolutePath,
          ))
        ) {
          // Removes every entry for this host with the same key type before adding the new one, so
          // only one key of that type remains for the host.
          entries.removeIf { entry -> entry.appliesTo(hostname) && entry.type == keyType }
          entries.add(createHostEntry(hostname, key))
          // The whole file is rewritten because entries were removed, not just added.
          write()
          true
        }
        else {
          false
        }
      }
    }
  }

  /**
   * Called when no entry matches the host; returning true accepts the key, and false rejects it.
   */
  override fun hostKeyUnverifiableAction(hostname: String, key: PublicKey): Boolean {
    return when (strictHostKeyChecking) {
      StrictHostKeyChecking.YES -> false
      StrictHostKeyChecking.ACCEPT_NEW, StrictHostKeyChecking.NO -> {
        write(createHostEntry(hostname, key))
        true
      }
      StrictHostKeyChecking.ASK -> {
        val type = KeyType.fromKey(key)
        if (promptUnknownHostKey(SshBundle.message(
            "ssh.host.key.verifier.host.key.unknown.dialog.message",
            hostname,
            type.name,
            SecurityUtils.getFingerprint(key).trim(),
          ))
        ) {
          write(createHostEntry(hostname, key))
          true
        }
        else {
          false
        }
      }
    }
  }

  /**
   * Stores the host name hashed when hashHostNames is set.
   */
  private fun createHostEntry(hostname: String, key: PublicKey): HostEntry {
    val host = if (hashHostNames) hashHostName(hostname) else hostname
    return HostEntry(null, host, KeyType.fromKey(key), key)
  }

  companion object Factory {
    /**
     * Soft values let an unused lock be collected. Each live verifier keeps its own lock
     * reachable, so verifiers of one path share a lock while any of them exists.
     */
    private val readWriteLocksByPath: ConcurrentMap<String, ReadWriteLock> = ContainerUtil.createConcurrentSoftValueMap()

    /**
     * Created once, on the first fallback, and deleted on exit. Permissions are cleared for
     * everyone and then granted back to the owner only.
     */
    private val alternativeKnownHostsFile: File by lazy {
      FileUtil.createTempFile("known_hosts", "", true).also {
        it.setReadable(false, false)
        it.setReadable(true)
        it.setWritable(false, false)
        it.setWritable(true)
      }
    }

    fun create(
      knownHostsFile: File,
      hashHostNames: Boolean,
      strictHostKeyChecking: StrictHostKeyChecking,
      promptUnknownHostKey: (String) -> Boolean,
      promptChangedHostKey: (String) -> Boolean,
    ): OpenSshLikeHostKeyVerifierImpl {
      return try {
        doCreate(knownHostsFile, hashHostNames, strictHostKeyChecking, promptChangedHostKey, promptUnknownHostKey)
      }
      catch (e: IOException) {
        // A readable file that still failed to load points to a real error, so the exception is
        // rethrown.
        if (knownHostsFile.canRead()) {
          throw e
        }
        // Falls back to a private temporary file when the known hosts file can't be read.
        doCreate(alternativeKnownHostsFile, hashHostNames, strictHostKeyChecking, promptChangedHostKey, promptUnknownHostKey)
      }
    }

    private fun doCreate(
      file: File,
      hashHostNames: Boolean,
      strictHostKeyChecking: StrictHostKeyChecking,
      promptChangedHostKey: (String) -> Boolean,
      promptUnknownHostKey: (String) -> Boolean,
    ): OpenSshLikeHostKeyVerifierImpl {
      // Keyed by canonical path, so different spellings of one file share a lock.
      val lock = readWriteLocksByPath.computeIfAbsent(file.canonicalPath) { ReentrantReadWriteLock() }
      // The base constructor loads the file here. Holding the read lock keeps it from seeing a
      // write from another verifier half done.
      return lock.readLock().withLock {
        OpenSshLikeHostKeyVerifierImpl(file, hashHostNames, strictHostKeyChecking, promptUnknownHostKey, promptChangedHostKey, lock)
      }
    }
  }
}

/**
 * Hashes a host name into the `|1|salt|hash` form used in hashed known hosts files.
 */
fun hashHostName(hostName: String): String {
  // Prefers the security provider that sshj is set up with, and otherwise uses the default
  // provider.
  val securityProvider = SecurityUtils.getSecurityProvider()
  val mac = if (securityProvider != null) {
    Mac.getInstance("HmacSHA1", securityProvider) ?: Mac.getInstance("HmacSHA1")
  }
  else {
    Mac.getInstance("HmacSHA1")
  }
  // The salt is as long as the MAC output, 20 bytes for HmacSHA1, and also serves as the HMAC key,
  // so each call gives a different string for the same host.
  val salt = Random.nextBytes(mac.macLength)
  val base64Salt = Base64.encode(salt)
  mac.init(SecretKeySpec(salt, "HmacSHA1"))
  mac.update(hostName.toByteArray())
  val base64Hash = Base64.encode(mac.doFinal())
  // Each 20-byte value encodes to 28 Base64 characters, so the result is 3 + 28 + 1 + 28 = 60
  // characters.
  return "|1|" + base64Salt + '|' + base64Hash
}
