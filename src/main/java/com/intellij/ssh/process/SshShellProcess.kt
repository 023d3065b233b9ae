/*
 * A process over an interactive shell channel, typed so that callers get the ShellChannel with its
 * terminal controls.
 */
package com.intellij.ssh.process

import com.intellij.ssh.channels.ShellChannel

class SshShellProcess(channel: ShellChannel) : SshProcess<ShellChannel>(channel)
