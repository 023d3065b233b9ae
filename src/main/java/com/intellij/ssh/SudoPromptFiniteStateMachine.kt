/*
 * Reads sudo output and recognises the configured prompt, the success boundary and the retry
 * message. It answers each prompt with a password and stops once the boundary appears, the input
 * ends or the output diverges from every pattern. Bytes that were read but not consumed are pushed
 * back into a PrependingInputStream, so the returned stream replays them. doWork loops over state
 * transitions driven by matchPrompts, and matchPrompts handlers may read further bytes directly
 * through expectByte.
 */
package com.intellij.ssh

import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min

class SudoPromptFiniteStateMachine(val outputStream: OutputStream,
                                   inputStream: InputStream,
                                   private val hasPty: Boolean,
                                   runViaSudoInfo: RunViaSudoInfo,
                                   private val passwordProvider: PasswordStringProvider) {
  private val sudoPromptBytes: ByteArray = runViaSudoInfo.sudoPrompt.toByteArray(charset("US-ASCII"))
  private val successBoundaryBytes: ByteArray = runViaSudoInfo.successBoundary.toByteArray(charset("US-ASCII"))

  private var state: State = State.MaybeAskPassword
  private val inputStream = PrependingInputStream(inputStream)
  /**
   * Sized to the longest pattern. A buffer this full can only match fully, and a full match drains
   * it, which keeps the assert in doWork true.
   */
  private val buffer = ByteArray(maxOf(sudoPromptBytes.size, successBoundaryBytes.size, tryAgainBytes.size))
  private var bufferedCount: Int = 0

  private enum class State {
    MaybeAskPassword,
    MaybeTryAgain,
    Success,
    Terminated,
  }

  fun doWork(): SudoPromptFiniteStateMachineResult {
    // Tells the provider whether this prompt follows a rejected password; it is set once the retry
    // message is seen.
    var lastPasswordWasWrong = false

    while (true) {
      if (state == State.Success || state == State.Terminated) {
        break
      }

      assert(bufferedCount < buffer.size) { "$bufferedCount < ${buffer.size}" }
      val available = inputStream.available()
      // Requests at least one byte, which may block, and at most the free buffer space. Extra
      // bytes past a match are pushed back later.
      val bytesRead = inputStream.read(buffer, bufferedCount, minOf(maxOf(1, available), buffer.size - bufferedCount))
      if (bytesRead < 0) {
        state = State.Terminated
        continue
      }
      bufferedCount += bytesRead


      when (state) {
        State.MaybeAskPassword -> matchPrompts(
            sudoPromptBytes to {
              val password = passwordProvider.provide(lastPasswordWasWrong)
              if (password != null) {
                outputStream.write((password + "\n").toByteArray())
                outputStream.flush()
                // A PTY echoes the sent newline as CR LF, so both bytes are consumed before the
                // next match.
                if (hasPty) {
                  expectByte('\r')
                  expectByte('\n')
                }
                State.MaybeTryAgain
              } else {
                State.Terminated
              }
            },
            successBoundaryBytes to {
              if (hasPty) {
                expectByte('\r')
              }
              expectByte('\n')
              State.Success
            })
        State.MaybeTryAgain -> matchPrompts(
            tryAgainBytes to {
              passwordProvider.previousPasswordWasWrong()
              if (hasPty) {
                expectByte('\r')
              }
              expectByte('\n')
              lastPasswordWasWrong = true
              State.MaybeAskPassword
            },
            successBoundaryBytes to {
              if (hasPty) {
                expectByte('\r')
              }
              expectByte('\n')
              State.Success
            })
        State.Success, State.Terminated -> error("Bug. This line should not be executed.")
      }
    }

    // Set back buffered bytes
    pushBackBuffer()
    return SudoPromptFiniteStateMachineResult(state == State.Success, inputStream)
  }

  /**
   * Tries each pattern against the buffered bytes. On a full match the pattern is stripped, the
   * rest is pushed back and its handler picks the next state. If the buffer is only a prefix of
   * some pattern, the state is kept so more can be read; otherwise the state becomes Terminated.
   * For example, a buffered "Sor" waits, while "Sorry, try again." matches fully.
   */
  private fun matchPrompts(vararg prompts: Pair<ByteArray, () -> State>) {
    var maybe = false
    for (prompt in prompts) {
      val matchesLength = matchPrefixLength(buffer, prompt.first, bufferedCount)
      if (matchesLength == prompt.first.size) {
        // Full match
        bufferedCount -= prompt.first.size
        System.arraycopy(buffer, prompt.first.size, buffer, 0, bufferedCount)
        // Pushing back before the handler runs lets expectByte see the bytes that followed the
        // pattern.
        pushBackBuffer()
        state = prompt.second()
        return
      }
      if (matchesLength == bufferedCount) {
        // Whole buffer is a prefix of the prompt, need to read again
        maybe = true
      }
    }
    if (!maybe) {
      state = State.Terminated
    }
  }

  private fun matchPrefixLength(buffer: ByteArray, pattern: ByteArray, count: Int): Int {
    var matchesLength = 0
    for (i in 0 until min(count, min(buffer.size, pattern.size))) {
      if (buffer[i] == pattern[i]) {
        matchesLength += 1
      } else {
        break
      }
    }
    return matchesLength
  }

  private fun pushBackBuffer() {
    // Walks backwards so that addFirst leaves the bytes in their original order at the stream
    // head.
    while (--bufferedCount >= 0) {
      inputStream.prefix.addFirst(buffer[bufferedCount])
    }
    bufferedCount = 0
  }

  /**
   * Throws IllegalStateException on a mismatch; end of stream also fails, because -1 never equals
   * the expected character.
   */
  private fun expectByte(byte: Char) {
    val readByte = inputStream.read().toByte()
    if (readByte != byte.toByte()) {
      error("Expected byte ${byte.toInt()}, got byte $readByte ")
    }
  }
}
