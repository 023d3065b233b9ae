/*
 * Serializes stream operations through one lock and refuses them once the file object is gone or
 * invalid, or once a fail-safe error was recorded.
 */
package com.intellij.ssh.impl.channels

import com.intellij.ssh.RemoteFileObject

import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Checks that the file object is still valid before performing each operation and remembers a fail-safe error,
 * so that future calls on the same stream keep failing.
 */
class StreamGuard(private val fileChannelRegistry: FileChannelRegistry, private val path: String, initialUnderlyingFile: RemoteFileObject) {
  /**
   * Held weakly so the guard never keeps the file object alive.
   */
  private val fileObjectRef = WeakReference(initialUnderlyingFile)
  private val lock = Any()
  private var lastError: Exception? = null

  fun <T> call(handler: () -> T): T = synchronized(lock) {
    lastError?.let { throw it }
    val fileObject = fileObjectRef.get()
    if (fileObject == null || !fileChannelRegistry.checkFileObjectIsValid(fileObject)) {
      throw IOException("Stream refers to disposed file object, path=$path")
    }
    try {
      handler()
    }
    catch (e: Exception) {
      // Other exceptions are rethrown without blocking later calls.
      if (isFailSafeError(e)) {
        lastError = e
        fileChannelRegistry.onErrorOccurred()
      }
      throw e
    }
  }
}
