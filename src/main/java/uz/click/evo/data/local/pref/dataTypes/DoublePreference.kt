package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class DoublePreference(
    private val pref: SharedPreferences,
    private val defValue: Double = 0f.toDouble(),
    private val key: String? = null,
) : ReadWriteProperty<Any, Double> {

    /**
     * SharedPreferences has no getDouble or putDouble, so reading and writing go through
     * the value's bits as a Long instead.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        java.lang.Double.longBitsToDouble(pref.getLong(key ?: property.name, java.lang.Double.doubleToRawLongBits(defValue)))

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) {
        pref.edit {
            putLong(key ?: property.name, java.lang.Double.doubleToRawLongBits(value))
        }
    }
}
