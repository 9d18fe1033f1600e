package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

/**
 * Delegate that reads and writes a non-null String value in SharedPreferences
 *
 * @param defValue default value
 * @param key custom key we want to set
 */

class StringPreference(
    private val pref: SharedPreferences,
    private val defValue: String = "",
    private val key: String? = null,
) : ReadWriteProperty<Any, String> {

    /**
     * A non-string value under the same key makes this read throw ClassCastException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        pref.getString(key ?: property.name, defValue).orEmpty()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        pref.edit { putString(key ?: property.name, value) }
    }
}
