/*
 * Stores the offline data version as an Int under OFFLINE_DATAS_VERSION_KEY in preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setOfflineDatasVersion(value: Int) {
    this[SettingsDataStoreImpl.OFFLINE_DATAS_VERSION_KEY] = value
}
