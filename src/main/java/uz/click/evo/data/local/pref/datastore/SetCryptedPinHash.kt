package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores or removes the crypted PIN hash in the given mutable preferences.
 */
internal fun setCryptedPinHash(prefs: MutablePreferences, value: String?) {
    // A null value deletes the key instead of writing it, so later reads find no hash.
    if (value == null) {
        prefs.remove(SettingsDataStoreImpl.CRYPTED_PIN_HASH_KEY)
    } else {
        prefs[SettingsDataStoreImpl.CRYPTED_PIN_HASH_KEY] = value
    }
}
