/*
 * Orders two values by casting both to String and comparing them as strings.
 */
package com.intellij.ssh.impl.sshj

import java.util.Comparator

class SortedByStringComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T) = compareValues(a as String, b as String)
}
