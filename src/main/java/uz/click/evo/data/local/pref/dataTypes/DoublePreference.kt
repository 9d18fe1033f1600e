package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import uz.myid.android.sdk.oea
import uz.myid.android.sdk.ohg
import uz.myid.android.sdk.suf

class DoublePreference(
    private val pref: SharedPreferences,
    private val defValue: Double = 0f.toDouble(),
    private val key: String? = null,
) : ohg<Any, Double> {

    /**
     * SharedPreferences has no getDouble or putDouble, so reading and writing go through suf
     * instead.
     */
    override fun getValue(thisRef: Any, property: oea) =
        suf.a(pref, key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: oea, value: Double) {
        pref.edit {
            suf.b(this, key ?: property.name, value)
        }
    }
}
