/*
 * Wraps a shell command in a sudo call whose password prompt and start marker are known strings.
 * This lets a reader of the output spot the prompt and see where the command's own output begins.
 */
package com.intellij.ssh

import com.intellij.execution.CommandLineUtil
import java.math.BigInteger
import kotlin.random.Random

data class RunViaSudoInfo(val sudoPrompt: String,
                          val successBoundary: String) {
  /**
   * Both strings go into the command unquoted, so anything but letters and digits is rejected
   * here.
   */
  init {
    ensureQuoted(sudoPrompt)
    ensureQuoted(successBoundary)
  }

  private fun ensureQuoted(s: String) {
    check(s.firstOrNull { !it.isLetterOrDigit() } == null) { "Probably unquoted string $s" }
  }

  /**
   *
   * @param sudoExecutable like 'sudo'
   * @param redirection like 2>/dev/null, if stderr should be filtered
   *
   * @return the initial command wrapped into a sudo call that prints the success boundary before running it
   */
  fun patchCommand(initialCommand: String, sudoExecutable: String = "sudo", redirection: String = "") : String {
    // The inner sh script first prints the boundary to stderr, then execs the passed command. It
    // drops $0 when sh set it to the -- separator and otherwise keeps $0 as the command's first
    // word.
    val commandThatUseArgs = "echo $successBoundary 1>&2 " +
                             "&& if [ \"x\$0x\" = x--x ]; then " +
                             "exec \"\${@}\" $redirection; " +
                             "else " +
                             "exec \"\$0\" \"\${@}\" $redirection; " +
                             "fi"
    return "$sudoExecutable -S -p $sudoPrompt -- " +
           "/usr/bin/env sh -c ${CommandLineUtil.posixQuote(commandThatUseArgs)} --" +
           " $initialCommand"
  }

  companion object {
    @JvmStatic
    fun random() = RunViaSudoInfo("SudoPasswordPrompt${BigInteger(Random.nextBytes(ByteArray(10))).abs().toString(32)}",
                                  "SudoSuccessBoundary${BigInteger(Random.nextBytes(ByteArray(10))).abs().toString(32)}")
  }
}
