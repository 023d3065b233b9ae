/*
 * Runs the sudo password dialogue over an exec channel and returns a channel whose prompt stream
 * resumes right after the consumed dialogue bytes. With a PTY, prompts arrive on the input stream;
 * without one, they arrive on the error stream.
 */
package com.intellij.ssh

import com.intellij.ssh.channels.ExecChannel

import java.io.InputStream

/**
 * Encoded as ASCII so it compares byte for byte with channel output in the MaybeTryAgain state.
 */
internal val tryAgainBytes: ByteArray = "Sorry, try again.".toByteArray(charset("US-ASCII"))

fun interactWithSudoOverSsh(execChannel: ExecChannel,
                            runViaSudoInfo: RunViaSudoInfo,
                            passwordProvider: PasswordStringProvider): ExecChannel {

  val hasPty = execChannel.hasPty
  // Whichever stream is chosen here is the one overridden in the returned wrapper, so the caller
  // keeps reading from the same place.
  val inputStream = if (hasPty) execChannel.inputStream else execChannel.errorStream

  val (success, newInputStream) =
      SudoPromptFiniteStateMachine(
          execChannel.outputStream, inputStream,
          hasPty,
          runViaSudoInfo, passwordProvider).doWork()

  if (!success) {
    execChannel.disconnect()
  }

  return if (hasPty) {
    object : ExecChannel by execChannel {
      override val inputStream: InputStream = newInputStream
    }
  } else {
    object : ExecChannel by execChannel {
      override val errorStream: InputStream get() = newInputStream
    }
  }
}
