package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null removes the key rather than storing anything; reads see none.
 */
internal fun MutablePreferences.setPinfl(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.PINFL_KEY)
    } else {
        set(UserDetailDataStoreImpl.PINFL_KEY, value)
    }
}
