/*
 * Runs SFTP lstat on one path lazily and keeps either the attributes or a missing-file error, so
 * repeated attribute and existence checks need only one round trip. Both public queries go through
 * the synchronized fetch step, which calls lstat only while nothing is cached. clear() resets the
 * holder after the file changes. Errors other than a missing file are thrown without being cached,
 * so the next query tries lstat again.
 */
package com.intellij.ssh.impl.sshj

import com.intellij.ssh.SftpChannelException
import com.intellij.ssh.SftpChannelNoSuchFileException
import com.intellij.ssh.impl.throwRefinedSftpChannelException
import net.schmizz.sshj.sftp.FileAttributes
import net.schmizz.sshj.sftp.Response
import net.schmizz.sshj.sftp.SFTPClient
import net.schmizz.sshj.sftp.SFTPException
import java.io.IOException

/**
 * Caches the result of an lstat call for `path`, so that a command which checks file attributes
 * and then modifies, creates or removes the file doesn't have to perform lstat twice.
 * Calls that change the file state must clear the cache.
 *
 * @param attributes   file attributes to cache
 */
internal class SshjLazyLstatHolder(private val sftp: SFTPClient, private val path: String, private var attributes: FileAttributes?) {
  /**
   * Holds the missing-file exception from the last lstat; it is set only by the catch in
   * fetchAttributes, and the queries either rethrow it or turn it into false.
   */
  private var cachedError: SftpChannelException? = null
  // If attributes is null and cachedError is not null - means that the attributes were fetched and a relevant error occurred.
  // if both of them are non-null, it's an error (breaks the lazy logic)
  // if both of them set to null, means that the attributes have not yet been fetched by a request

  /**
   * @param silent if true, then a missing file is logged as well
   */
  @Synchronized
  private fun fetchAttributes(silent: Boolean) {
    // Once a result or a missing-file error is cached this does nothing, so lstat runs at most
    // once between clear() calls.
    if (attributes == null && cachedError == null) {
      try {
        attributes = try {
          measureCall({ "sftp.lstat($path)" }) { sftp.lstat(path) }
        }
        catch (e: SFTPException) {
          val message = "File $path: ${e.message}"
          // A missing file is logged only when silent is true, which getOrThrow passes;
          // isFileExist passes false, so its absence checks stay out of the warning log. Other
          // status codes are always logged.
          if (e.statusCode != Response.StatusCode.NO_SUCH_FILE || silent) SSHJ_LOG.warn(message, e)
          // If the refined exception is a SftpChannelNoSuchFileException, the outer catch caches
          // it; any other exception propagates and leaves both fields null.
          throwRefinedSftpChannelException(e, message)
        }
        catch (e: IOException) {
          val message = "File $path: ${e.message}"
          SSHJ_LOG.warn(message, e)
          // Transport failures become a plain SftpChannelException, which the outer catch does not
          // take, so they are never cached.
          throw SftpChannelException(message, e)
        }
        SSHJ_LOG.debug("Fetched and cached permissions of $path: $attributes")
      }
      catch (e: SftpChannelNoSuchFileException) {
        cachedError = e
      }
    }

    // After a normal return exactly one of attributes and cachedError is set; the !! in getOrThrow
    // depends on this.
    assert(attributes != null != (cachedError != null))
  }

  // the method has to be thread safe
  @Synchronized
  fun clear() {
    // Logs only when something was cached, so clearing a holder that was never fetched is silent.
    if (attributes != null || cachedError != null) {
      SSHJ_LOG.debug("Clearing permission cache of $path")
      attributes = null
      cachedError = null
    }
  }

  /**
   * @return attributes of `path`
   * @throws SftpChannelNoSuchFileException if `path` references a file, that doesn't exist
   * @throws SftpChannelException           if some communication error occurs
   */
  fun getOrThrow(): FileAttributes {
    fetchAttributes(true)

    attributes?.let { return it }
    // Reached only when the fetch cached a missing-file error, which is rethrown on every call
    // until clear().
    throw cachedError!!
  }

  /**
   * @return true if `path` references a file, that exists
   * false if `path` references a file, that doesn't exist
   * @throws SftpChannelException if some communication error occurs
   */
  fun isFileExist(): Boolean {
    fetchAttributes(false)
    // A cached SftpChannelNoSuchFileException means the file is absent; any other cached error
    // type is rethrown.
    cachedError?.let {
      return when (it) {
        is SftpChannelNoSuchFileException -> false
        else -> throw it
      }
    }

    // No cached error means lstat succeeded and attributes are set.
    return true
  }
}
