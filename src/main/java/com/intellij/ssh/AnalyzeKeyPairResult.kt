/*
 * Loads a private key file with JSch to report whether it parses and whether it is encrypted;
 * errors while reading the file propagate as IOException.
 */
package com.intellij.ssh

import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.KeyPair
import java.io.File
import java.io.IOException

sealed class AnalyzeKeyPairResult

data class InvalidKeyPair(val message: String?) : AnalyzeKeyPairResult()

@Throws(IOException::class)
fun analyzeKeyPairJsch(privateKeyFile: File): AnalyzeKeyPairResult {
  val bytes = privateKeyFile.readBytes()
  return try {
    val keyPair = KeyPair.load(JSch(), bytes, null)
    ValidKeyPair(keyPair.isEncrypted).also { keyPair.dispose() }
  }
  catch (e: JSchException) {
    // JSch failures become InvalidKeyPair, with the message trimmed and turned into null when it
    // is blank or absent.
    InvalidKeyPair(e.message?.trim()?.takeIf { it.isNotEmpty() })
  }
}
