/*
 * Answers SSHJ keyboard-interactive challenges by forwarding each prompt to the user through
 * SshPasswordProvider. SSHJ calls init first, which records the account detail, and then
 * getResponse once per prompt. The callBeforeIO hook runs before every prompt, and a cancelled
 * prompt aborts authentication instead of sending an empty answer.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.SshPasswordProvider
import net.schmizz.sshj.userauth.UserAuthException
import net.schmizz.sshj.userauth.method.ChallengeResponseProvider
import net.schmizz.sshj.userauth.password.AccountResource
import net.schmizz.sshj.userauth.password.Resource

class KeyboardInteractivePasswordProvider(private val callBeforeIO: () -> Unit,
                                          private val sshPasswordProvider: SshPasswordProvider) : ChallengeResponseProvider {
  /**
   * Set only by init, so getResponse before init throws because the property is still
   * uninitialized.
   */
  private lateinit var userAndHost: String

  /**
   * No submethods are requested, so the server chooses.
   */
  override fun getSubmethods(): List<String> = ArrayList()

  override fun init(resource: Resource<*>, name: String, instruction: String) {
    // Only account resources carry the user and host detail shown in the prompt.
    if (resource !is AccountResource) {
      throw IllegalStateException("don't know how to handle ${resource} with type ${resource::class.java}")
    }
    userAndHost = resource.detail
  }

  override fun getResponse(prompt: String, echo: Boolean): CharArray {
    callBeforeIO.invoke()
    // One prompt with its echo flag is sent per call; a null result means the user cancelled.
    val response = sshPasswordProvider.promptKeyboardInteractive(userAndHost,
                                                                 "",
                                                                 "",
                                                                 arrayOf(prompt),
                                                                 booleanArrayOf(echo)) ?: throw UserAuthException("Auth cancelled by user.")
    // Only one prompt was asked, so the first answer is the response.
    return toUtf8CharArray(response[0])
  }

  /**
   * A failed challenge is never retried with the same provider.
   */
  override fun shouldRetry() = false
}
