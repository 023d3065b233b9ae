// Stand-in for the host IDE platform: Kotlin helpers for JDOM elements.
@file:JvmName("JdomKt")

package com.intellij.util

import org.jdom.Element

fun Element.getOrCreate(name: String): Element = getChild(name) ?: Element(name).also { addContent(it) }

val Element.isEmpty: Boolean get() = attributes.isEmpty() && content.isEmpty()
