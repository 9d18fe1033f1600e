/*
 * Backs an Int property with a SharedPreferences int entry keyed by key or by the property name.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class IntPreference(
    private val pref: SharedPreferences,
    private val defValue: Int = -1,
    private val key: String? = null,
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>) =
        pref.getInt(key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        pref.edit { putInt(key ?: property.name, value) }
    }
}
