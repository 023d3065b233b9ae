/*
 * A remote file object that outlives a broken SFTP channel by getting fresh underlying objects
 * from a FileChannelRegistry. Each call takes the cached underlying object if the registry still
 * finds it valid, or else asks the registry for a new one by path. When a call fails with an error
 * that isFailSafeError counts as a lost channel, the registry is told and the error is rethrown.
 * Only later calls then get a fresh object. Children and list entries are wrapped the same way.
 */
package com.intellij.ssh.impl.channels

import com.intellij.ssh.RemoteFileObject
import java.io.InputStream
import java.io.OutputStream

internal class FailSafeRemoteFileObject(private val registry: FileChannelRegistry,
                                        private val path: String,
                                        private var underlying: RemoteFileObject? = null) : RemoteFileObject {
  /**
   * The lock on this keeps the validity check and the replacement together.
   */
  private fun current(): RemoteFileObject = synchronized(this) {
    underlying?.takeIf { registry.checkFileObjectIsValid(it) }
    ?: registry.supplyUnderlyingFileObject(path).also { underlying = it }
  }

  private fun <T> call(handler: (RemoteFileObject) -> T): T {
    val file = current()
    try {
      return handler(file)
    }
    catch (e: Exception) {
      // Missing-file and access-denied errors leave the channel in place.
      if (isFailSafeError(e)) registry.onErrorOccurred()
      throw e
    }
  }

  private fun wrap(file: RemoteFileObject): RemoteFileObject {
    // The child is handed to the registry before it is wrapped, with itself as the starting
    // underlying object.
    registry.supplyUnderlyingFileObject(file)
    return FailSafeRemoteFileObject(registry, file.path(), file)
  }

  override fun exists(): Boolean = call { it.exists() }
  override fun list(): List<RemoteFileObject> = call { it.list() }.map { wrap(it) }
  override val isDir: Boolean get() = call { it.isDir }
  override fun isSymbolicLink(): Boolean = call { it.isSymbolicLink() }
  override fun mkdir() = call { it.mkdir() }
  override fun rm(): Boolean = call { it.rm() }
  override fun child(name: String): RemoteFileObject = call { it.child(name) }.let { wrap(it) }
  override fun size(): Long = call { it.size() }
  /**
   * Answered from the stored path, without touching the channel.
   */
  override fun path(): String = path
  override fun name(): String = call { it.name() }
  override val permissions: Int get() = call { it.permissions }
  override fun setPermissions(value: Int) = call { it.setPermissions(value) }
  override val uId: Int get() = call { it.uId }
  override fun getGroupId(): Int = call { it.getGroupId() }
  override fun moveTo(newAbsolutePath: String) = call { it.moveTo(newAbsolutePath) }
  override fun getLastModifiedTime(): Long = call { it.getLastModifiedTime() }
  override fun setLastModifiedTime(value: Long) = call { it.setLastModifiedTime(value) }
  override fun canonicalPath(): String = call { it.canonicalPath() }

  override fun inputStream(): InputStream {
    // A stream stays bound to the object current when it was opened. Its reads or writes go
    // through a StreamGuard for that path and object, but close is not guarded.
    val file = current()
    val guard = StreamGuard(registry, path, file)
    val stream = guard.call { file.inputStream() }
    return object : InputStream() {
      override fun read(): Int = guard.call { stream.read() }
      override fun read(b: ByteArray, off: Int, len: Int): Int = guard.call { stream.read(b, off, len) }
      override fun available(): Int = guard.call { stream.available() }
      override fun close() = stream.close()
    }
  }

  override fun outputStream(append: Boolean): OutputStream {
    val file = current()
    val guard = StreamGuard(registry, path, file)
    val stream = guard.call { file.outputStream(append) }
    return object : OutputStream() {
      override fun write(b: Int) = guard.call { stream.write(b) }
      override fun write(b: ByteArray, off: Int, len: Int) = guard.call { stream.write(b, off, len) }
      override fun flush() = guard.call { stream.flush() }
      override fun close() = stream.close()
    }
  }

  override fun toString(): String = "FailSafeRemoteFileObject(path='$path')"
}
