/*
 * SSH transport failure that can carry connection details as a diagnostic attachment.
 */
package com.intellij.ssh

import com.intellij.openapi.diagnostic.Attachment
import com.intellij.openapi.diagnostic.RuntimeExceptionWithAttachments

open class SshTransportException : RuntimeExceptionWithAttachments {
  constructor(message: String?) : super(message)
  /**
   * The details are attached under the name "connection info".
   */
  constructor(message: String?, connectionInfo: String) : super(message, Attachment("connection info", connectionInfo))
  constructor(message: String?, cause: Throwable) : super(message, cause)
  constructor(message: String?, cause: Throwable, connectionInfo: String) : super(message, cause, Attachment("connection info", connectionInfo))
  /**
   * The message is built from the cause, for example "Unknown host: foo".
   */
  constructor(cause: Throwable, connectionInfo: String) : this(formatUserReadableMessage(cause), cause, connectionInfo)
}
