/*
 * Stores or removes the auth token in the given mutable preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun setAuthToken(prefs: MutablePreferences, value: String?) {
    // A null value deletes the key instead of writing it, so later reads find no token.
    if (value == null) {
        prefs.remove(SettingsDataStoreImpl.AUTH_TOKEN_KEY)
    } else {
        prefs[SettingsDataStoreImpl.AUTH_TOKEN_KEY] = value
    }
}
