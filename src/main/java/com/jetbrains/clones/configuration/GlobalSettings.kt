/*
 * Keeps the restricted duplicate scope and stores it in an XML attribute, where the default is
 * omitted.
 */
package com.jetbrains.clones.configuration

import com.intellij.util.PlatformUtils
import org.jdom.Element

class GlobalSettings {
  companion object {
    private const val ATTRIBUTE_NAME = "restrictedDuplicateScope"
    /**
     * The IntelliJ platform defaults to depended modules and other platforms to everywhere.
     */
    private val defaultScope = if (PlatformUtils.isIntelliJ()) RestrictedDuplicateScope.DEPENDED_MODULES else RestrictedDuplicateScope.EVERYWHERE
  }

  var restrictedDuplicateScope: RestrictedDuplicateScope = defaultScope

  fun write(node: Element) {
    // A default value writes nothing, so a missing attribute reads back as the default.
    if (restrictedDuplicateScope != defaultScope) {
      node.setAttribute(ATTRIBUTE_NAME, restrictedDuplicateScope.name)
    }
  }

  fun read(node: Element) {
    node.getAttributeValue(ATTRIBUTE_NAME)?.let {
      // `valueOf` throws on a name that matches no constant.
      restrictedDuplicateScope = RestrictedDuplicateScope.valueOf(it)
    }
  }
}
