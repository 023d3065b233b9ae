/*
 * Mutable index settings: the hashing window size and whether indexing runs.
 */
package com.jetbrains.clones.configuration

interface DuplicateIndexConfiguration {
    var windowSize: Int
    var isEnabled: Boolean
}
