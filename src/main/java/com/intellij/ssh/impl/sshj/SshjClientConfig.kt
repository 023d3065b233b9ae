/*
 * SSHJ default configuration that ignores whatever logger factory is passed in and always installs
 * DimmedLogger.Factory.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.DefaultConfig
import net.schmizz.sshj.common.LoggerFactory

internal open class SshjClientConfig : DefaultConfig() {
  override fun setLoggerFactory(loggerFactory: LoggerFactory) {
    super.setLoggerFactory(DimmedLogger.Factory)
  }
}
