/*
 * Backs a Float property with a SharedPreferences float entry; reads before any write return
 * defValue, 0f unless another is given.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class FloatPreference(
    private val pref: SharedPreferences,
    private val defValue: Float = 0f,
    private val key: String? = null,
) : ReadWriteProperty<Any, Float> {

    /**
     * getFloat throws ClassCastException if the same key already holds a non-float value.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        pref.getFloat(key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Float) {
        pref.edit { putFloat(key ?: property.name, value) }
    }
}
