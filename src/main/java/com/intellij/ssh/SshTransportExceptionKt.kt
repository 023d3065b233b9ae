/*
 * Turns connection errors into short messages for the user.
 */
@file:JvmName("SshTransportExceptionKt")

package com.intellij.ssh

import java.net.ConnectException
import java.net.UnknownHostException

/**
 * A ConnectException without a message falls back to its class name.
 */
fun formatUserReadableMessage(error: Throwable): String = when (error) {
  is UnknownHostException -> "Unknown host: ${error.message}"
  is ConnectException -> error.message ?: error.javaClass.name
  else -> "${error.javaClass.name}: ${error.message}"
}
