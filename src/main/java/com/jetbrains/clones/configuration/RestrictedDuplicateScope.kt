/*
 * Lists the places where a duplicate may be reported, each shown by its display name.
 */
package com.jetbrains.clones.configuration

import com.intellij.util.PlatformUtils

enum class RestrictedDuplicateScope(private val displayName: String) {
  EVERYWHERE("Everywhere"),
  DEPENDED_MODULES("Depended modules"),
  SAME_MODULE("Same module"),
  SAME_FILE("Same file");

  override fun toString() = displayName

  /**
   * The ID is the display name, so changing the label also changes the ID.
   */
  val id: String get() = displayName

  companion object {
    /**
     * The IntelliJ platform offers all four scopes; other platforms offer only everywhere and same
     * file.
     */
    @JvmStatic
    val options: List<RestrictedDuplicateScope>
      get() = if (PlatformUtils.isIntelliJ()) listOf(EVERYWHERE, DEPENDED_MODULES, SAME_MODULE, SAME_FILE) else listOf(EVERYWHERE, SAME_FILE)
  }
}
