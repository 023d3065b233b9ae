/*
 * Wraps the process's stdin; closing it destroys the process under the shared lock. A "stream
 * closed" error from the already closed pipe is ignored.
 */
package com.intellij.ssh

import java.io.FilterOutputStream
import java.io.OutputStream

/**
 * [OutputStream] for the corresponding ProxyCommand. Closing it also
 * closes the ProxyCommand and destroys the underlying process.
 */
internal class ProxyCommandOutputStream(private val impl: ProxyCommandImpl, outputStream: OutputStream) : FilterOutputStream(outputStream) {
  override fun write(b: ByteArray, off: Int, len: Int) {
    out.write(b, off, len)
    out.flush()
  }

  override fun close() = impl.ignoreStreamClosed {
    synchronized(impl.lock) {
      impl.close()
      super.close()
    }
  }
}
