/*
 * A property delegate that keeps a Long in SharedPreferences under the given key, or under the
 * delegated property's name when the key is null.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(private val pref: SharedPreferences, private val defValue: Long = 0L, private val key: String? = null) :
    ReadWriteProperty<Any, Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return pref.getLong(
            key ?: property.name,
            defValue
        )
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // The core-ktx edit block applies the change asynchronously unless commit is requested.
        pref.edit {
            putLong(key ?: property.name, value)
        }
    }
}
