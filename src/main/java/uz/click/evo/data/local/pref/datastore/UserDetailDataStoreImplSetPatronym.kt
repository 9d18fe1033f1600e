package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null removes the key, so later reads find no patronym.
 */
internal fun MutablePreferences.setPatronym(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.PATRONYM_KEY)
    } else {
        set(UserDetailDataStoreImpl.PATRONYM_KEY, value)
    }
}
