package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null removes the stored web session; other values replace it.
 */
internal fun MutablePreferences.setWebSession(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.WEB_SESSION_KEY)
    } else {
        set(UserDetailDataStoreImpl.WEB_SESSION_KEY, value)
    }
}
