package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null removes the second name entry; any string, even empty, is kept.
 */
internal fun MutablePreferences.setSecondName(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.SECOND_NAME_KEY)
    } else {
        set(UserDetailDataStoreImpl.SECOND_NAME_KEY, value)
    }
}
