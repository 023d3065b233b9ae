/*
 * Moves settings from the old "Duplicates" inspection profile element into the "DuplicatedCode"
 * tool element. The source name is also treated as a suppress ID. `wrapElement` copies the Java
 * minimum size and enabled flag into a named language entry, and the restricted scope into global
 * settings.
 */
package com.jetbrains.clones.configuration

import com.intellij.codeInspection.ex.InspectionElementsMergerBase
import com.intellij.util.getOrCreate
import com.intellij.util.isEmpty
import org.jdom.Element

class DuplicatesInspectionMerger : InspectionElementsMergerBase() {
  override fun getMergedToolName() = "DuplicatedCode"
  override fun getSourceToolNames() = arrayOf("Duplicates")
  override fun getSuppressIds() = sourceToolNames

  override fun transformElement(sourceToolName: String, sourceElement: Element, toolElement: Element) =
    wrapElement(sourceElement, toolElement)

  internal fun wrapElement(sourceElement: Element, toolElement: Element): Element {
    val settings = sourceElement.getChild("Java")
    // Text that does not parse as an integer is dropped instead of failing.
    val minSize = settings?.getChild("minSize")?.text?.toIntOrNull()
    // `toBoolean` gives true only for "true" in any case; other text becomes false.
    val isEnabled = settings?.getChild("isEnabled")?.text?.toBoolean()

    val language = Element("language")
    if (minSize != null) language.setAttribute("minSize", minSize.toString())
    if (isEnabled != null) language.setAttribute("isEnabled", isEnabled.toString())
    // The name is set only after this check, so a language element with neither value is not
    // added.
    if (!language.isEmpty) {
      language.setAttribute("name", "Java")
      toolElement.getOrCreate("Languages").addContent(language)
    }

    // The scope text is copied as it stands, without checking it against the enum.
    sourceElement.getChild("GlobalSettings")?.getAttributeValue("restrictedDuplicateScope")?.let {
      toolElement.getOrCreate("GlobalSettings").setAttribute("restrictedDuplicateScope", it)
    }

    return toolElement
  }
}
