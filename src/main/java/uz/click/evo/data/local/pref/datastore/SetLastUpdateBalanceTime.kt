/*
 * Stores the balance update time as a Long, written unchanged under its key.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setLastUpdateBalanceTime(value: Long) {
    set(SettingsDataStoreImpl.LAST_UPDATE_BALANCE_TIME_KEY, value)
}
