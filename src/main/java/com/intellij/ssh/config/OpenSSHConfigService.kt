package com.intellij.ssh.config

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ssh.getHomeSshDirectory
import java.io.IOException

/**
 * Gives the user's OpenSSH client config, the "config" file in the home SSH directory, read again
 * whenever the file changes; null when there is no such file.
 */
class OpenSSHConfigService {
  private var cached: Triple<java.io.File, Long, OpenSSHClientConfig>? = null

  val config: OpenSSHClientConfig?
    @Synchronized get() {
      val file = getHomeSshDirectory().resolve("config").toFile()
      if (!file.isFile) return null
      cached?.let { (cachedFile, modified, config) -> if (cachedFile == file && modified == file.lastModified()) return config }
      return try {
        OpenSSHClientConfig.parseFile(file).also { cached = Triple(file, file.lastModified(), it) }
      }
      catch (e: IOException) {
        LOG.warn("Cannot read OpenSSH config $file", e)
        null
      }
    }

  companion object {
    private val LOG = Logger.getInstance(OpenSSHConfigService::class.java)

    @JvmStatic
    fun getInstance(): OpenSSHConfigService = ApplicationManager.getApplication().getService(OpenSSHConfigService::class.java)
  }
}
