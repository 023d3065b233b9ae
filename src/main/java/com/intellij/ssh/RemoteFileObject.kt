/*
 * Describes a file or directory on a remote host that callers can test, list, walk by child name,
 * read, create and delete. Core operations are abstract. Optional ones, such as the symbolic-link
 * check, permission and time updates, writing, moving and canonical paths, throw
 * UnsupportedOperationException naming the implementing class unless overridden. Callers must
 * therefore know the implementation supports them or catch that exception.
 */
package com.intellij.ssh

import java.io.InputStream
import java.io.OutputStream

interface RemoteFileObject {
    fun exists(): Boolean

    fun list(): List<RemoteFileObject>

    val isDir: Boolean

    /**
     * Without an override this throws instead of returning false, so a caller cannot use it as a
     * plain test.
     */
    fun isSymbolicLink(): Boolean {
        throw UnsupportedOperationException("${javaClass.canonicalName}.isSymbolicLink() was not implemented")
    }

    fun mkdir()

    fun rm(): Boolean

    fun child(name: String): RemoteFileObject

    fun inputStream(): InputStream

    fun size(): Long

    fun path(): String

    fun name(): String

    val permissions: Int

    fun setPermissions(value: Int) {
        throw UnsupportedOperationException("${javaClass.canonicalName}.setPermissions() was not implemented")
    }

    val uId: Int

    fun outputStream(append: Boolean): OutputStream {
        throw UnsupportedOperationException("${javaClass.canonicalName}.outputStream() was not implemented")
    }

    fun getGroupId(): Int {
        throw UnsupportedOperationException("${javaClass.canonicalName}.getGroupId() was not implemented")
    }

    fun moveTo(newAbsolutePath: String) {
        throw UnsupportedOperationException("${javaClass.canonicalName}.moveTo() was not implemented")
    }

    fun getLastModifiedTime(): Long {
        throw UnsupportedOperationException("${javaClass.canonicalName}.getLastModifiedTime() was not implemented")
    }

    fun setLastModifiedTime(value: Long) {
        throw UnsupportedOperationException("${javaClass.canonicalName}.setLastModifiedTime() was not implemented")
    }

    fun canonicalPath(): String {
        throw UnsupportedOperationException("${javaClass.canonicalName}.canonicalPath() was not implemented")
    }
}
