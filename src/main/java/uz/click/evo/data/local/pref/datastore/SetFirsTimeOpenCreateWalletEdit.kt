package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Non-null Boolean: the entry is always set, never removed.
 */
internal fun MutablePreferences.setFirsTimeOpenCreateWallet(value: Boolean) {
    set(SettingsDataStoreImpl.FIRS_TIME_OPEN_CREATE_WALLET_KEY, value)
}
