/*
 * Drives SudoPromptFiniteStateMachine over canned sudo output. The machine reads the text, writes
 * passwords to a captured stream and returns whether sudo succeeded, along with a stream of what
 * it did not consume. Prompt and success boundary come from one random RunViaSudoInfo, so each
 * test builds its text from those strings.
 */
package com.intellij.ssh

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class SudoPromptFiniteStateMachineTest {
  private val info = RunViaSudoInfo.random()

  /**
   * Hands out answers in call order and records each call's previousPasswordWasWrong flag. A call
   * beyond the given answers throws, failing the test.
   */
  private class Passwords(vararg val answers: String?) : PasswordStringProvider {
    val asked = mutableListOf<Boolean>()
    var rejected = 0

    override fun provide(previousPasswordWasWrong: Boolean): String? {
      asked += previousPasswordWasWrong
      return answers[asked.size - 1]
    }

    override fun previousPasswordWasWrong() {
      rejected++
    }
  }

  private fun run(output: String, passwords: Passwords, hasPty: Boolean = false): Pair<SudoPromptFiniteStateMachineResult, String> {
    val sent = ByteArrayOutputStream()
    val result = SudoPromptFiniteStateMachine(sent, ByteArrayInputStream(output.toByteArray()), hasPty, info, passwords).doWork()
    return result to sent.toString()
  }

  @Test
  fun `wrong password is retried, then success hands on the command output`() {
    val passwords = Passwords("wrong", "right")
    // The text runs prompt, rejection, prompt, boundary. The first answer is sent and flagged
    // wrong once, then the second is requested with true and accepted. Only the text after the
    // boundary line is handed on.
    val (result, sent) = run("${info.sudoPrompt}Sorry, try again.\n${info.sudoPrompt}${info.successBoundary}\ncommand output", passwords)
    assertTrue(result.success)
    assertEquals("wrong\nright\n", sent)
    assertEquals(listOf(false, true), passwords.asked)
    assertEquals(1, passwords.rejected)
    assertEquals("command output", result.newInputStream.reader().readText())
  }

  @Test
  fun `with a pty the echoed newline is consumed`() {
    // With a pty, the prompt is followed by an echoed \r\n. That must be skipped, along with the
    // \r\n ending the boundary line.
    val (result, _) = run("${info.sudoPrompt}\r\n${info.successBoundary}\r\nout", Passwords("right"), hasPty = true)
    assertTrue(result.success)
    assertEquals("out", result.newInputStream.reader().readText())
  }

  @Test
  fun `cancelled prompt or unexpected output fails and keeps the unread output`() {
    // A null answer means the prompt was cancelled, so the run fails.
    assertFalse(run(info.sudoPrompt, Passwords(null)).first.success)
    // Output with neither prompt nor boundary fails without sending anything and returns the whole
    // text unread.
    val (result, sent) = run("sudo: a password is required\n", Passwords("right"))
    assertFalse(result.success)
    assertEquals("", sent)
    assertEquals("sudo: a password is required\n", result.newInputStream.reader().readText())
  }
}
