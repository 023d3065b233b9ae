/*
 * Wraps the process's stdout so that closing it closes the whole ProxyCommand. The JVM monitor is
 * reentrant, so impl.close can take the lock again inside.
 */
package com.intellij.ssh

import java.io.FilterInputStream
import java.io.InputStream

/**
 * [InputStream] for the corresponding ProxyCommand. Closing it also
 * closes the ProxyCommand and destroys the underlying process.
 */
internal class ProxyCommandInputStream(private val impl: ProxyCommandImpl, inputStream: InputStream) : FilterInputStream(inputStream) {
  override fun close() = impl.ignoreStreamClosed {
    synchronized(impl.lock) {
      impl.close()
      super.close()
    }
  }
}
