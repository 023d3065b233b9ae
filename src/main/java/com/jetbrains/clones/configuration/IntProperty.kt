/*
 * Delegates an Int property to application-wide stored properties under the key
 * nameSpace.propertyName, so "dup" and "minSize" give "dup.minSize".
 */
package com.jetbrains.clones.configuration

import com.intellij.ide.util.PropertiesComponent
import kotlin.reflect.KProperty

class IntProperty(val defaultValue: Int) {
  operator fun getValue(thisRef: PersistentIdeaSettings, property: KProperty<*>): Int {
    // A key that was never stored yields `defaultValue`.
    return PropertiesComponent.getInstance().getInt(thisRef.nameSpace + "." + property.name, defaultValue)
  }

  operator fun setValue(thisRef: PersistentIdeaSettings, property: KProperty<*>, value: Int) {
    PropertiesComponent.getInstance().setValue(thisRef.nameSpace + "." + property.name, value.toString())
  }
}
