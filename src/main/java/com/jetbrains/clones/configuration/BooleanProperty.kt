/*
 * Stores a Boolean delegated property in the IDE-wide PropertiesComponent under the key
 * "<nameSpace>.<propertyName>".
 */
package com.jetbrains.clones.configuration

import com.intellij.ide.util.PropertiesComponent
import kotlin.reflect.KProperty

class BooleanProperty(val defaultValue: Boolean) {
  operator fun getValue(thisRef: PersistentIdeaSettings, property: KProperty<*>): Boolean {
    // A key that was never set reads as defaultValue; reading never writes it.
    return PropertiesComponent.getInstance().getBoolean(thisRef.nameSpace + "." + property.name, defaultValue)
  }

  operator fun setValue(thisRef: PersistentIdeaSettings, property: KProperty<*>, value: Boolean) {
    // The value is saved as the text "true" or "false".
    PropertiesComponent.getInstance().setValue(thisRef.nameSpace + "." + property.name, value.toString())
  }
}
