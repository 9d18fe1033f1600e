package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import uz.myid.android.sdk.oea
import uz.myid.android.sdk.ohg

class IntPreference(
    private val pref: SharedPreferences,
    private val defValue: Int = -1,
    private val key: String? = null,
) : ohg<Any, Int> {

    override fun getValue(thisRef: Any, property: oea) =
        pref.getInt(key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: oea, value: Int) {
        pref.edit { putInt(key ?: property.name, value) }
    }
}
