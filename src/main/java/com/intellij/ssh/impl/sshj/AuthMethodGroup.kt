/*
 * Tries queued sshj authentication methods in order until one succeeds or partially succeeds or
 * the queue runs dry, appending a note per attempt to the caller's StringBuilder. Methods in a
 * reusable group are re-queued at the end and marked tried, so each is attempted once per stage; a
 * partial success clears those marks for the next stage.
 */
package com.intellij.ssh.impl.sshj

import java.util.ArrayDeque
import java.util.IdentityHashMap

import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.Service
import net.schmizz.sshj.userauth.UserAuth
import net.schmizz.sshj.userauth.UserAuthException
import net.schmizz.sshj.userauth.method.AuthMethod

class AuthMethodGroup(private val reusable: Boolean) {
  private val pendingMethods = ArrayDeque<AuthMethod>()
  private val triedMethods = IdentityHashMap<AuthMethod, Boolean>()

  fun add(authMethod: AuthMethod) {
    pendingMethods.add(authMethod)
  }

  fun authenticate(briefInfo: StringBuilder, sshClient: SSHClient, username: String): AuthResult {
    val userAuth = sshClient.userAuth
    val service = Service::class.java.cast(sshClient.connection)
    val transport = sshClient.transport

    val timeout = transport.timeoutMs
    // WASTED is returned only when the queue is empty on entry.
    var lastResult: AuthResult = AuthResult.WASTED

    while (pendingMethods.isNotEmpty() && lastResult != AuthResult.SUCCESS && lastResult != AuthResult.PARTIAL_SUCCESS) {
      val authMethod = pendingMethods.removeFirst()
      // A method met again after being tried is dropped as a failure; for a reusable group [A, B]
      // where both fail, the queue goes [B, A], then [A, B], then A and B are dropped and FAILURE
      // is returned.
      if (authMethod in triedMethods) {
        lastResult = AuthResult.FAILURE
        continue
      }
      briefInfo.append("\n  => ").append(getDescriptiveName(authMethod)).append(" (")
      lastResult = when (authMethod) {
        is PlatformAuthPublickey -> {
          // Keys that fail local validation are reported and counted as failures without
          // contacting the server, and they are not re-queued.
          val validity = authMethod.checkValidity()
          when (validity) {
            PlatformAuthPublickey.ValidationResult.OK -> tryAuthenticate(userAuth, username, service, authMethod, timeout, briefInfo)
            PlatformAuthPublickey.ValidationResult.CORRUPTED,
            PlatformAuthPublickey.ValidationResult.EMPTY_PASSWORD,
            PlatformAuthPublickey.ValidationResult.WRONG_PASSPHRASE -> {
              briefInfo.append(validity.description)
              AuthResult.FAILURE
            }
          }
        }
        else -> tryAuthenticate(userAuth, username, service, authMethod, timeout, briefInfo)
      }
      briefInfo.append(")")
    }

    return lastResult
  }

  private fun tryAuthenticate(auth: UserAuth, username: String, service: Service, authMethod: AuthMethod, timeout: Int, builder: StringBuilder): AuthResult {
    var lastResult: AuthResult = AuthResult.FAILURE
    try {
      if (auth.authenticate(username, service, authMethod, timeout)) {
        builder.append("success")
        lastResult = AuthResult.SUCCESS
      } else {
        if (auth.hadPartialSuccess()) {
          builder.append("partial success")
          triedMethods.clear()
          lastResult = AuthResult.PARTIAL_SUCCESS
        } else {
          builder.append("failure")
        }
        builder.append(", new auth methods allowed by the server: ").append(auth.allowedMethods.joinToString())
      }
      if (reusable) {
        triedMethods[authMethod] = true
        pendingMethods.addLast(authMethod)
      } else if (lastResult != AuthResult.SUCCESS && authMethod.shouldRetry()) {
        pendingMethods.addFirst(authMethod)
      }
    }
    catch (e: UserAuthException) {
      builder.append("user auth exception: ").append(e.message)
    }
    return lastResult
  }

  enum class AuthResult {
    SUCCESS, PARTIAL_SUCCESS, FAILURE, WASTED
  }
}
