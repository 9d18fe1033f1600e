package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Both branches must use FCM_TOKEN_KEY so clearing and writing hit one entry.
 */
internal fun MutablePreferences.setFcmToken(value: String?) {
    // A null token clears the stored entry.
    if (value == null) remove(SettingsDataStoreImpl.FCM_TOKEN_KEY)
    else set(SettingsDataStoreImpl.FCM_TOKEN_KEY, value)
}
