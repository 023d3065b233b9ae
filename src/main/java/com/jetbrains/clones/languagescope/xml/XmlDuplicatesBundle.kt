/*
 * Looks up localized text for the XML duplicate settings in the messages.XmlDuplicates bundle,
 * either at once with message or deferred with messagePointer, filling params into the pattern.
 */
package com.jetbrains.clones.languagescope.xml

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey
import java.util.function.Supplier

object XmlDuplicatesBundle : DynamicBundle("messages.XmlDuplicates") {
  @JvmStatic
  fun message(@PropertyKey(resourceBundle = "messages.XmlDuplicates") key: String, vararg params: Any): String {
    return getMessage(key, *params)
  }

  @JvmStatic
  fun messagePointer(@PropertyKey(resourceBundle = "messages.XmlDuplicates") key: String, vararg params: Any): Supplier<String> {
    return getLazyMessage(key, *params)
  }
}
