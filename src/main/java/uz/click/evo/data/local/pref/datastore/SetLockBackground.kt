/*
 * Writes the background lock flag into the mutable preferences under its Boolean key.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setLockBackground(value: Boolean) {
    set(SettingsDataStoreImpl.LOCK_BACKGROUND_KEY, value)
}
