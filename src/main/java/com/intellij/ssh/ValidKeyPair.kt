/*
 * A key pair analysis outcome for a valid pair, recording whether it is encrypted.
 */
package com.intellij.ssh

data class ValidKeyPair(val encrypted: Boolean) : AnalyzeKeyPairResult()
