/*
 * Pairs a newly created index settings Configurable with the index configuration of each scope
 * from findAllUniqueDuplicateScopes.
 */
@file:JvmName("ConfigurableSettingsMapKt")

package com.jetbrains.clones.configuration

import com.intellij.openapi.options.Configurable
import com.jetbrains.clones.languagescope.DuplicateScopeExtension

fun configurableSettingsMap(): Map<Configurable, DuplicateIndexConfiguration> =
    DuplicateScopeExtension.findAllUniqueDuplicateScopes().associate { it.createIndexConfigurable() to it.indexConfiguration }
