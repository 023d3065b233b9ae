/*
 * Stores duplicate index settings for one language under a key built from that language, for
 * example "duplicate.index.options.XML" for XML. The window size defaults to 5 and every boolean
 * flag defaults to false.
 */
package com.jetbrains.clones.languagescope.xml

import com.jetbrains.clones.configuration.BooleanProperty
import com.jetbrains.clones.configuration.DuplicateIndexConfiguration
import com.jetbrains.clones.configuration.IntProperty
import com.jetbrains.clones.configuration.PersistentIdeaSettings

class XmlIndexConfiguration(val language : String) : PersistentIdeaSettings("duplicate.index.options.$language"),
                                                                              DuplicateIndexConfiguration {
  override var windowSize by IntProperty(5)

  var anonymizeAttributes by BooleanProperty(false)
  var anonymizeNames by BooleanProperty(false)
  var anonymizeText by BooleanProperty(false)
  var enabledLanguage by BooleanProperty(false)

  /**
   * Exposes the enabledLanguage flag as the isEnabled that DuplicateIndexConfiguration requires,
   * so reading or writing either name changes the same stored value.
   */
  override var isEnabled: Boolean
    get() = enabledLanguage
    set(value) { enabledLanguage = value}
}
