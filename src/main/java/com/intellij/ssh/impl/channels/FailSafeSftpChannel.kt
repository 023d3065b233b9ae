/*
 * Wraps a factory-created SFTP channel so callers see one long-lived channel that reopens its
 * underlying channel after failures. Every delegating operation goes through channel(). Under the
 * lock, channel() rejects use after disconnect, reuses the current channel while it is open, and
 * otherwise asks the factory for a new one. File objects from file() receive this instance as
 * their FileChannelRegistry. Its callbacks register underlying file objects, check them against
 * the weak set, and on onErrorOccurred drop the channel, which invalidates every registered file
 * at once.
 */
package com.intellij.ssh.impl.channels

import com.google.common.net.HostAndPort
import com.intellij.ssh.RemoteFileObject
import com.intellij.ssh.SftpProgressTracker
import com.intellij.ssh.SshSession
import com.intellij.ssh.channels.SftpChannel
import com.intellij.util.containers.ContainerUtil
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.SftpATTRS
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Maintains and monitors [SftpChannel] while it is used to open/create and use [RemoteFileObject]s.
 *
 * High-level description of protocol:
 *
 * - Channel keeps all open files in a field.
 * - When an error is reported, the underlying channel is disconnected, all open files are forgotten
 *   and the channel is recycled (channel == null).
 * - Any channel operation creates a new underlying channel if there is none or the current one is closed.
 *
 * Channel guarantees that at most one underlying channel is available at a time.
 */
internal class FailSafeSftpChannel(private val sftpChannelFactory: () -> SftpChannel) : SftpChannel, FileChannelRegistry {
  private val lock = ReentrantLock()

  @Volatile
  private var channel: SftpChannel? = null
  /**
   * A weak set, so unreferenced file objects drop out without explicit removal; membership is
   * exactly what checkFileObjectIsValid reports.
   */
  private val openFileObjects: MutableSet<RemoteFileObject> = ContainerUtil.createWeakSet()

  @Volatile
  private var closed = false
  private fun <T> channel(function: (SftpChannel) -> T): T {
    lock.withLock {
      if (closed) error("Channel is closed")
      // A missing or closed channel is replaced by a fresh one from the factory; the closed one is
      // only overwritten, not disconnected here. Holding the lock while function runs keeps two
      // threads from creating channels at the same time.
      val current = channel?.takeUnless { it.isClosed } ?: sftpChannelFactory()
      channel = current
      return function(current)
    }
  }

  override fun file(path: String): RemoteFileObject {
    return FailSafeRemoteFileObject(this, path)
  }

  /**
   * Registers a file object created elsewhere so it counts as valid until the next reported error.
   */
  override fun supplyUnderlyingFileObject(file: RemoteFileObject) {
    lock.withLock {
      openFileObjects.add(file)
    }
  }

  override fun checkFileObjectIsValid(file: RemoteFileObject): Boolean {
    lock.withLock {
      return openFileObjects.contains(file)
    }
  }

  override fun onErrorOccurred() {
    lock.withLock {
      // With no current channel nothing is cleared, so registered files stay valid.
      channel?.let {
        it.disconnect()
        openFileObjects.clear()
        channel = null
      }
    }
  }

  override fun supplyUnderlyingFileObject(path: String): RemoteFileObject {
    return channel { channel ->
      channel.file(path).also {
        openFileObjects.add(it)
      }
    }
  }

  override fun lstat(path: String): SftpATTRS {
    throw UnsupportedOperationException()
  }

  override fun getRawChannel(): ChannelSftp {
    throw UnsupportedOperationException()
  }

  override fun uploadFileOrDir(
    file: File,
    remoteDir: String,
    relativePath: String,
    progressTracker: SftpProgressTracker?
  ) {
    channel { it.uploadFileOrDir(file, remoteDir, relativePath, progressTracker) }
  }

  override fun downloadFileOrDir(remotePath: String, localPath: String) {
    channel { it.downloadFileOrDir(remotePath, localPath) }
  }

  override val home: String get() {
    return channel { it.home }
  }

  override fun getLocalTunnel(remotePort: Int): HostAndPort? {
    return channel { it.getLocalTunnel(remotePort) }
  }

  override fun disconnect() {
    // Closed is set first, so later channel() calls fail instead of creating a new underlying
    // channel; the lock waits for a channel() call that is still storing one.
    closed = true
    lock.withLock {
      channel?.disconnect()
      channel = null
    }
  }

  override val inputStream: InputStream get() {
    throw UnsupportedOperationException("Unexpectedly requested from SftpChannel")
  }

  override val outputStream: OutputStream get() {
    throw UnsupportedOperationException("Unexpectedly requested from SftpChannel")
  }

  override val isClosed: Boolean get() {
    lock.withLock {
      // Only disconnect closes this wrapper; an underlying channel seen closed is replaced by the
      // next operation.
      return closed
    }
  }

  override val exitStatus: Int get() {
    throw UnsupportedOperationException("Unexpectedly requested from SftpChannel")
  }

  override val sshSession: SshSession get() {
    return channel { it.sshSession }
  }

  override val isConnected: Boolean get() {
    lock.withLock {
      if (closed) return false
      // Before the first operation there is no underlying channel, so this reports false even
      // though operations would still succeed.
      return channel?.isConnected == true
    }
  }
}
