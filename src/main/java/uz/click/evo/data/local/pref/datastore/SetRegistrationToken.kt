/*
 * Sets or clears the registration token in preferences; null removes the key instead of storing
 * anything.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setRegistrationToken(value: String?) {
    if (value == null) {
        remove(SettingsDataStoreImpl.REGISTRATION_TOKEN_KEY)
    } else {
        this[SettingsDataStoreImpl.REGISTRATION_TOKEN_KEY] = value
    }
}
