/*
 * A checked exception that carries only a message.
 */
package com.intellij.remote;

public class RemoteCancelledException extends Exception {
  public RemoteCancelledException(String message) {
    super(message);
  }
}
