/*
 * Formats localized SSH messages from the "messages.SshBundle" resource bundle, which is loaded on
 * first use.
 */
package com.intellij.ssh

import org.jetbrains.annotations.PropertyKey
import java.text.MessageFormat
import java.util.ResourceBundle

private const val BUNDLE: String = "messages.SshBundle"

object SshBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle(BUNDLE) }

  /**
   * Params fill MessageFormat placeholders such as {0}. An unknown key makes getString throw
   * MissingResourceException.
   */
  @JvmStatic
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String =
    MessageFormat.format(bundle.getString(key), *params)
}
