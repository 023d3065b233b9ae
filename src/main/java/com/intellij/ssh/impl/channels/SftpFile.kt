/*
 * Represents one remote path on an SftpChannelImpl. Attribute queries come from a LazyLstatHolder,
 * and list, mkdir, rm and get run directly on the underlying JSch channel. Every call that changes
 * the remote path clears the holder afterward, even when the call fails. Child and listed paths
 * are built with resolve.
 */
package com.intellij.ssh.impl.channels

import com.intellij.ssh.RemoteFileObject
import com.intellij.ssh.SftpChannelException
import com.intellij.ssh.SftpChannelNoSuchFileException
import com.intellij.ssh.impl.listDirectory
import com.intellij.ssh.impl.throwRefinedSftpChannelException
import com.intellij.util.PathUtil
import com.jcraft.jsch.SftpException

import java.io.InputStream

internal class SftpFile(val path: String, private val channel: SftpChannelImpl) : RemoteFileObject {

  private val lstatHolder = LazyLstatHolder(channel, path)

  override val isDir: Boolean
    get() = lstatHolder.getOrThrow().isDir

  override fun size(): Long {
    return lstatHolder.getOrThrow().size
  }

  override val permissions: Int
    get() = lstatHolder.getOrThrow().permissions

  override val uId: Int
    get() = lstatHolder.getOrThrow().uId

  override fun list(): List<RemoteFileObject> {
    try {
      // Each listed entry becomes a new SftpFile with its own holder, and its path is joined to
      // this one by resolve.
      return channel.channel.listDirectory(path) { SftpFile(resolve(path, it.filename), channel) }
    }
    catch (e: SftpException) {
      e.throwRefinedSftpChannelException("Failed to list files in path $path")
    }
  }

  override fun path(): String {
    return path
  }

  override fun name(): String {
    return PathUtil.getFileName(path)
  }

  override fun child(name: String): SftpFile {
    return SftpFile(resolve(path, name), channel)
  }

  /**
   * Joins paths without doubling a single slash: ("/home", "a") and ("/home/", "a") both give
   * "/home/a", ("/", "/a") gives "/a", and an empty child returns parent.
   */
  fun resolve(parent: String, child: String): String {
    if (child == "") {
      return parent
    }
    return when {
      child[0] == '/' -> when (parent) {
        "/" -> child
        else -> parent + child
      }
      parent.endsWith("/") -> parent + child
      else -> "$parent/$child"
    }
  }

  override fun mkdir() {
    try {
      channel.channel.mkdir(path)
    }
    catch (e: SftpException) {
      e.throwRefinedSftpChannelException(e.message)
    }
    finally {
      lstatHolder.clear()
    }
  }

  override fun rm(): Boolean {
    return try {
      // When the attributes cannot be read, the path is treated as a file and removed with rm. Any
      // SftpException yields false instead of being thrown.
      when (lstatHolder.fold({ it.isDir }, { false })) {
        true -> channel.channel.rmdir(path)
        else -> channel.channel.rm(path)
      }
      true
    }
    catch (e: SftpException) {
      false
    }
    finally {
      lstatHolder.clear()
    }
  }

  override fun exists(): Boolean {
    // Only a missing file counts as absent; other failures, such as permission denied, propagate
    // to the caller.
    return lstatHolder.fold({ true }, { exception ->
      if (exception is SftpChannelNoSuchFileException) {
        false
      }
      else {
        throw exception
      }
    })
  }

  @Throws(SftpChannelException::class)
  override fun inputStream(): InputStream {
    try {
      // The stream reads through the channel, and the caller closes it, as downloadFile does with
      // use.
      return channel.channel.get(path)
    }
    catch (e: SftpException) {
      e.throwRefinedSftpChannelException(e.message)
    }
  }

  override fun toString(): String {
    return "SftpFile(path='$path')"
  }
}
