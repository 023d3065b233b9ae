/*
 * Holds the resource bundle of duplicate-detection messages, giving texts either resolved now or
 * as suppliers that resolve each time they are read.
 */
package com.jetbrains.clones.configuration

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey
import java.util.function.Supplier
import kotlin.jvm.JvmStatic

private const val BUNDLE: String = "messages.DuplicatesBundle"

object DuplicatesBundle : DynamicBundle(BUNDLE) {

  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String =
    getMessage(key, *params)

  @JvmStatic
  fun messagePointer(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): Supplier<String> =
    getLazyMessage(key, *params)
}
