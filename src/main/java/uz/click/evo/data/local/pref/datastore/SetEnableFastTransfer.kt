package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the given fast transfer flag under its key, replacing any earlier value.
 */
internal fun setEnableFastTransfer(prefs: MutablePreferences, value: Boolean) {
    prefs[SettingsDataStoreImpl.ENABLE_FAST_TRANSFER_KEY] = value
}
