/*
 * Sets or clears SESSION_KEY_KEY; passing null removes the entry, so later reads return null.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSessionKey(value: String?) {
    if (value == null) {
        remove(SettingsDataStoreImpl.SESSION_KEY_KEY)
    } else {
        this[SettingsDataStoreImpl.SESSION_KEY_KEY] = value
    }
}
