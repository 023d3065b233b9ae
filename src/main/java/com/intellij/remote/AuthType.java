/*
 * Enumerates three authentication kinds: password, key pair and OpenSSH.
 */
package com.intellij.remote;

public enum AuthType {
  PASSWORD,
  KEY_PAIR,
  OPEN_SSH
}
