// Stand-in for the host IDE platform: a runtime exception carrying report attachments.
package com.intellij.openapi.diagnostic;

public class RuntimeExceptionWithAttachments extends RuntimeException {
  private final Attachment[] attachments;

  public RuntimeExceptionWithAttachments(String message, Attachment... attachments) {
    super(message);
    this.attachments = attachments;
  }

  public RuntimeExceptionWithAttachments(String message, Throwable cause, Attachment... attachments) {
    super(message, cause);
    this.attachments = attachments;
  }
}
