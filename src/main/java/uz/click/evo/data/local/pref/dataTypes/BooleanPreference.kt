/*
 * Backs a Boolean property with a SharedPreferences entry named by key, or the property's name
 * when key is null.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class BooleanPreference(
    private val pref: SharedPreferences,
    private val defValue: Boolean = false,
    private val key: String? = null,
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return pref.getBoolean(key ?: property.name, defValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // The androidx edit helper applies the change without committing, so the disk write
        // happens in the background.
        pref.edit { putBoolean(key ?: property.name, value) }
    }
}
