/*
 * An input stream with no content: every read reports end of stream at once.
 */
package com.intellij.ssh.process

import java.io.InputStream

class NullInputStream : InputStream() {
  override fun read(): Int = -1
}
