package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the given developer mode flag, replacing any earlier value under its key.
 */
internal fun setDeveloperMode(prefs: MutablePreferences, value: Boolean) {
    prefs[SettingsDataStoreImpl.DEVELOPER_MODE_KEY] = value
}
