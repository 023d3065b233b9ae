/*
 * Carries one SshConfig for the settings UI.
 */
package com.intellij.ssh.ui.unified

import com.intellij.ssh.config.unified.SshConfig

class SshUiData(val config: SshConfig)
