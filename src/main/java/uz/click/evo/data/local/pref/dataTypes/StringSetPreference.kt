/*
 * Backs a Set<String> property with a SharedPreferences string-set entry, keyed by key or by the
 * property name.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class StringSetPreference(
    private val pref: SharedPreferences,
    private val defValue: Set<String> = emptySet(),
    private val key: String? = null
) : ReadWriteProperty<Any, Set<String>> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> {
        return pref.getStringSet(key ?: property.name, defValue).orEmpty()
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        // Assign a new set to change the stored contents; changing the set the getter returned
        // writes nothing back.
        pref.edit { putStringSet(key ?: property.name, value) }
    }
}
