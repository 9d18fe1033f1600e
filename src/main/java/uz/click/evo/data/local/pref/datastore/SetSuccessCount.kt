/*
 * Stores the success count as a Long under SUCCESS_COUNT_KEY in preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSuccessCount(value: Long) {
    this[SettingsDataStoreImpl.SUCCESS_COUNT_KEY] = value
}
