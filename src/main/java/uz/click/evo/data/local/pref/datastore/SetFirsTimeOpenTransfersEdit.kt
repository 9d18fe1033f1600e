/*
 * Sets the Boolean under FIRS_TIME_OPEN_TRANSFERS_KEY; being non-null, the value is always
 * written, never removed.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setFirsTimeOpenTransfers(value: Boolean) {
    set(SettingsDataStoreImpl.FIRS_TIME_OPEN_TRANSFERS_KEY, value)
}
