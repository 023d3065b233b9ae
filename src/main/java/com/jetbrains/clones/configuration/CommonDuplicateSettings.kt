/*
 * Holds one mutable DuplicateLanguageState per language key, reached through the IDE service
 * container.
 */
package com.jetbrains.clones.configuration

import com.intellij.openapi.components.service
import java.util.concurrent.ConcurrentHashMap

class CommonDuplicateSettings {
    private val languages = ConcurrentHashMap<String, DuplicateLanguageState>()

    /**
     * The first call for a language creates a default state, and later calls return that same
     * object.
     */
    fun getOrRegister(language: String): DuplicateLanguageState = languages.getOrPut(language) { DuplicateLanguageState() }

    companion object {
        fun getInstance(): CommonDuplicateSettings = service()
    }
}
