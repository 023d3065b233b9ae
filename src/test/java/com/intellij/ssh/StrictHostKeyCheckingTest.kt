/*
 * Checks fromOpenSshConfigOption: OpenSSH spellings are read ignoring case, so "Off" gives NO, and
 * null gives ASK. Each value's own openSshConfigOption maps back to that value, and an unknown
 * word throws IllegalStateException.
 */
package com.intellij.ssh

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class StrictHostKeyCheckingTest {
  @Test
  fun `parses OpenSSH values ignoring case and its own option strings, empty means ask, unknown is refused`() {
    assertEquals(StrictHostKeyChecking.NO, StrictHostKeyChecking.fromOpenSshConfigOption("Off"))
    assertEquals(StrictHostKeyChecking.ACCEPT_NEW, StrictHostKeyChecking.fromOpenSshConfigOption("accept-new"))
    assertEquals(StrictHostKeyChecking.ASK, StrictHostKeyChecking.fromOpenSshConfigOption(null))
    StrictHostKeyChecking.values().forEach { assertEquals(it, StrictHostKeyChecking.fromOpenSshConfigOption(it.openSshConfigOption)) }
    assertThrows<IllegalStateException> { StrictHostKeyChecking.fromOpenSshConfigOption("maybe") }
  }
}
