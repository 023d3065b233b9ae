/*
 * Caches the outcome of one lstat call on the given path, either the attributes or the
 * SftpChannelException it produced. Repeated queries then reuse that outcome until clear() resets
 * it.
 */
package com.intellij.ssh.impl.channels

import com.intellij.ssh.SftpChannelException
import com.intellij.ssh.impl.throwRefinedSftpChannelException
import com.jcraft.jsch.SftpATTRS
import com.jcraft.jsch.SftpException

internal class LazyLstatHolder(
  private val sftpChannel: SftpChannelImpl,
  private val path: String,
) {
  private var attrs: SftpATTRS? = null
  private var error: SftpChannelException? = null

  private fun ensureLoaded() {
    synchronized(this) {
      // A load happens only when nothing is cached; a cached failure is rethrown by later calls
      // rather than retried.
      if (attrs == null && error == null) {
        try {
          attrs = try {
            sftpChannel.channel.lstat(path)
          }
          catch (e: SftpException) {
            throwRefinedSftpChannelException(e, e.message)
          }
        }
        catch (e: SftpChannelException) {
          error = e
        }
      }
      // After a completed load, exactly one of the two fields is set.
      assert((attrs == null) != (error == null))
    }
  }

  fun clear() {
    synchronized(this) {
      attrs = null
      error = null
    }
  }

  fun getOrThrow(): SftpATTRS {
    ensureLoaded()
    attrs?.let { return it }
    throw error!!
  }

  fun <R> fold(onSuccess: (SftpATTRS) -> R, onFailure: (Throwable) -> R): R {
    ensureLoaded()
    attrs?.let { return onSuccess(it) }
    return onFailure(error!!)
  }
}
