package com.intellij.ssh

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class StrictHostKeyCheckingTest {
  @Test
  fun `parses OpenSSH values ignoring case, empty means ask, unknown is refused`() {
    assertEquals(StrictHostKeyChecking.NO, StrictHostKeyChecking.fromOpenSshConfigOption("Off"))
    assertEquals(StrictHostKeyChecking.ACCEPT_NEW, StrictHostKeyChecking.fromOpenSshConfigOption("accept-new"))
    assertEquals(StrictHostKeyChecking.ASK, StrictHostKeyChecking.fromOpenSshConfigOption(null))
    assertEquals("accept_new", StrictHostKeyChecking.ACCEPT_NEW.openSshConfigOption)
    assertThrows<IllegalStateException> { StrictHostKeyChecking.fromOpenSshConfigOption("maybe") }
  }
}
