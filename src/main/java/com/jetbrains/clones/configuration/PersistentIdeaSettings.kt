/*
 * Supplies the key prefix for properties delegated to `IntProperty`.
 */
package com.jetbrains.clones.configuration

open class PersistentIdeaSettings(val nameSpace: String)
