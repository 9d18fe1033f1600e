/*
 * Stores the open-app count as an Int under OPEN_APP_COUNT_KEY in preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setOpenAppCount(value: Int) {
    this[SettingsDataStoreImpl.OPEN_APP_COUNT_KEY] = value
}
