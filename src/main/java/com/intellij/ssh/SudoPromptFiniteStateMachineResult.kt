/*
 * Holds whether the sudo dialogue succeeded and the stream that continues after it.
 */
package com.intellij.ssh

import java.io.InputStream

data class SudoPromptFiniteStateMachineResult(val success: Boolean, val newInputStream: InputStream)
