package com.intellij.ssh.diagnostic

import com.intellij.openapi.diagnostic.Logger

private val webDeploymentLogger = Logger.getInstance("#com.jetbrains.plugins.webDeployment")

/**
 * Debug output of the SSH code also goes out when only the web deployment debug log is on.
 */
fun Logger.orWebDeploymentLogger(): Logger =
  if (!isDebugEnabled && webDeploymentLogger.isDebugEnabled) webDeploymentLogger else this
