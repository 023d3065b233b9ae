/*
 * Formats a config key as "key=value" from the given properties.
 */
package com.intellij.ssh.impl.sshj

import java.util.Properties

class JschConfigEntryFormatter(private val jschConfig: Properties) : (Any) -> String {
  override operator fun invoke(key: Any) = "$key=${jschConfig[key]}"
}
