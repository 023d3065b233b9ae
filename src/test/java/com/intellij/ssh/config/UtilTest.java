/*
 * Tests Util.glob on byte arrays from Util.str2byte. * spans any run and ? matches one character,
 * including the non-ASCII é. A backslash makes the next character literal, and a leading dot must
 * be matched explicitly. An empty pattern matches nothing, not even an empty name.
 */
package com.intellij.ssh.config;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UtilTest {
  private static boolean glob(String pattern, String name) {
    return Util.glob(Util.str2byte(pattern), Util.str2byte(name));
  }

  @Test
  void globMatchesWildcardsEscapesAndLeadingDots() {
    assertTrue(glob("*.example.com", "db.example.com"));
    assertTrue(glob("h?st", "host"));
    assertFalse(glob("h?st", "hoost"));
    assertTrue(glob("a\\*b", "a*b"));
    assertFalse(glob("a\\*b", "axb"));
    assertFalse(glob("*", ".ssh"));
    assertTrue(glob(".s*", ".ssh"));
    assertFalse(glob("", ""));
    assertTrue(glob("h?st", "h\u00e9st"));
  }
}
