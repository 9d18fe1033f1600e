package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the device id; the parameter is non-null, so this function never removes the entry.
 */
internal fun setDeviceId(prefs: MutablePreferences, value: String) {
    prefs[SettingsDataStoreImpl.DEVICE_ID_KEY] = value
}
