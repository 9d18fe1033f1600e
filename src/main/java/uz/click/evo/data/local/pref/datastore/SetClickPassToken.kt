package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores or removes the click pass token in the given mutable preferences.
 */
internal fun setClickPassToken(prefs: MutablePreferences, value: String?) {
    // A null value deletes the key instead of writing it, so later reads find no token.
    if (value == null) {
        prefs.remove(SettingsDataStoreImpl.CLICK_PASS_TOKEN_KEY)
    } else {
        prefs[SettingsDataStoreImpl.CLICK_PASS_TOKEN_KEY] = value
    }
}
