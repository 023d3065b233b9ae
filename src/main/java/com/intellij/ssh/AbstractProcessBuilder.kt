/*
 * A self-typed builder base. withAllocatePty sets the flag and returns getThis(), so chained calls
 * keep the subclass type.
 */
package com.intellij.ssh

abstract class AbstractProcessBuilder<T : AbstractProcessBuilder<T>>(val sessionConfig: SessionConfig) {
  var allocatePty: Boolean = false
    private set

  abstract fun getThis(): T

  fun withAllocatePty(allocatePty: Boolean): T {
    this.allocatePty = allocatePty
    return getThis()
  }
}
