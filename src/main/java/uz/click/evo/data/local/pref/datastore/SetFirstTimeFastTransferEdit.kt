package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The value cannot be null, so this always goes through set.
 */
internal fun MutablePreferences.setFirstTimeFastTransfer(value: Boolean) {
    set(SettingsDataStoreImpl.FIRST_TIME_FAST_TRANSFER_KEY, value)
}
