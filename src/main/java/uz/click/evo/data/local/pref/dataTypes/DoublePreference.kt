package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty
import uz.myid.android.sdk.suf

class DoublePreference(
    private val pref: SharedPreferences,
    private val defValue: Double = 0f.toDouble(),
    private val key: String? = null,
) : ReadWriteProperty<Any, Double> {

    /**
     * SharedPreferences has no getDouble or putDouble, so reading and writing go through suf
     * instead.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        suf.a(pref, key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) {
        pref.edit {
            suf.b(this, key ?: property.name, value)
        }
    }
}
