/*
 * Backs a nullable String property with a SharedPreferences string entry, keyed by key or by the
 * property name.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class NullableStringPreference(
    private val pref: SharedPreferences,
    private val defValue: String? = null,
    private val key: String? = null,
) : ReadWriteProperty<Any, String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>) =
        pref.getString(key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Writing null through putString removes the entry, so later reads fall back to defValue.
        pref.edit { putString(key ?: property.name, value) }
    }
}
