/*
 * Holds the Visibility enum, which tells application-level settings apart from project-level ones.
 */
package com.intellij.ssh.ui.unified

class SshConfigConfigurable {
  enum class Visibility { App, Project }
}
