/*
 * A node's hash paired with its weight.
 */
package com.jetbrains.clones.core

data class HashInfo(val hash: Long, val weight: Int)
