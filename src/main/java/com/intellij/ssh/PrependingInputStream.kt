/*
 * Serves the bytes queued in prefix before any byte of the wrapped stream.
 */
package com.intellij.ssh

import java.io.InputStream

class PrependingInputStream(private val delegate: InputStream) : InputStream() {
  val prefix: ArrayDeque<Byte> = ArrayDeque()

  /**
   * Masking keeps byte 0xFF as 255, so it is never read as the end-of-stream value -1.
   */
  override fun read(): Int = if (prefix.isNotEmpty()) prefix.removeFirst().toInt() and 0xff else delegate.read()

  override fun read(b: ByteArray, off: Int, len: Int): Int {
    if (len == 0) return 0
    if (prefix.isEmpty()) return delegate.read(b, off, len)
    // With 3 bytes queued and len 10, this returns 3; the next call reaches the delegate.
    var count = 0
    while (count < len && prefix.isNotEmpty()) {
      b[off + count++] = prefix.removeFirst()
    }
    return count
  }

  override fun available(): Int = prefix.size + delegate.available()

  override fun close() = delegate.close()
}
