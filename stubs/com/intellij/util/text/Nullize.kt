// Stand-in for the host IDE platform: Kotlin string helper turning empty (or blank) text into null.
@file:JvmName("NullizeKt")

package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this
