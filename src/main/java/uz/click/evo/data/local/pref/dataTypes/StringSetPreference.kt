package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import uz.myid.android.sdk.oea
import uz.myid.android.sdk.ohg

class StringSetPreference(
    private val pref: SharedPreferences,
    private val defValue: Set<String> = emptySet(),
    private val key: String? = null
) : ohg<Any, Set<String>> {

    override fun getValue(thisRef: Any, property: oea): Set<String> {
        // The returned set must not be modified, since SharedPreferences may return its own
        // instance; copy it before changing it.
        return pref.getStringSet(key ?: property.name, defValue).orEmpty()
    }

    override fun setValue(thisRef: Any, property: oea, value: Set<String>) {
        pref.edit { putStringSet(key ?: property.name, value) }
    }
}
