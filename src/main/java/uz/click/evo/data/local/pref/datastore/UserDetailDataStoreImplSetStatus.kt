package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A null status deletes the key rather than keeping the old value.
 */
internal fun MutablePreferences.setStatus(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.STATUS_KEY)
    } else {
        set(UserDetailDataStoreImpl.STATUS_KEY, value)
    }
}
