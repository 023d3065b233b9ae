/*
 * Wraps sshj's default SLF4J loggers so that every error-level call is logged at warn level
 * instead, with all other calls delegated unchanged. The Factory companion is an sshj
 * LoggerFactory that wraps each logger it creates. Level checks report error, warn and info as
 * always enabled and take debug and trace from SSHJ_LOG.
 */
package com.intellij.ssh.impl.sshj

import net.schmizz.sshj.common.LoggerFactory
import org.slf4j.Logger
import org.slf4j.Marker

internal class DimmedLogger(private val forward: Logger) : Logger by forward {
  companion object Factory : LoggerFactory {
    override fun getLogger(name: String): Logger {
      return DimmedLogger(LoggerFactory.DEFAULT.getLogger(name))
    }

    override fun getLogger(clazz: Class<*>): Logger {
      return DimmedLogger(LoggerFactory.DEFAULT.getLogger(clazz))
    }
  }

  /**
   * Every error overload, with or without a marker or throwable, maps to the matching warn
   * overload with the same arguments.
   */
  override fun error(format: String?, arg1: Any?, arg2: Any?) {
    forward.warn(format, arg1, arg2)
  }

  override fun error(format: String?, arg: Any?) {
    forward.warn(format, arg)
  }

  override fun error(format: String?, vararg arguments: Any?) {
    forward.warn(format, *arguments)
  }

  override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
    forward.warn(marker, format, arg1, arg2)
  }

  override fun error(marker: Marker?, format: String?, arg: Any?) {
    forward.warn(marker, format, arg)
  }

  override fun error(marker: Marker?, format: String?, vararg arguments: Any?) {
    forward.warn(marker, format, *arguments)
  }

  override fun error(marker: Marker?, msg: String?) {
    forward.warn(marker, msg)
  }

  override fun error(marker: Marker?, msg: String?, t: Throwable?) {
    forward.warn(marker, msg, t)
  }

  override fun error(msg: String?) {
    forward.warn(msg)
  }

  override fun error(msg: String?, t: Throwable?) {
    forward.warn(msg, t)
  }

  /**
   * These ignore the forwarded logger's configuration; the resulting warn or info call still goes
   * through the forwarded logger.
   */
  override fun isErrorEnabled(marker: Marker?) = true

  override fun isErrorEnabled() = true

  override fun isWarnEnabled() = true

  override fun isWarnEnabled(marker: Marker?) = true

  override fun isInfoEnabled() = true

  override fun isInfoEnabled(marker: Marker?) = true

  override fun isDebugEnabled(marker: Marker?) = SSHJ_LOG.isDebugEnabled

  override fun isDebugEnabled() = SSHJ_LOG.isDebugEnabled

  override fun isTraceEnabled() = SSHJ_LOG.isTraceEnabled

  override fun isTraceEnabled(marker: Marker?) = SSHJ_LOG.isTraceEnabled

}
