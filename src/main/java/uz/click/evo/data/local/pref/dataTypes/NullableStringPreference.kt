package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import uz.myid.android.sdk.oea
import uz.myid.android.sdk.ohg

class NullableStringPreference(
    private val pref: SharedPreferences,
    private val defValue: String? = null,
    private val key: String? = null,
) : ohg<Any, String?> {

    override fun getValue(thisRef: Any, property: oea) =
        pref.getString(key ?: property.name, defValue)

    override fun setValue(thisRef: Any, property: oea, value: String?) {
        // Writing null removes the key, so the next read returns defValue instead of null.
        pref.edit { putString(key ?: property.name, value) }
    }
}
