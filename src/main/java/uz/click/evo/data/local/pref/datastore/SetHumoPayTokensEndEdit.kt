package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Non-null Boolean: this setter never takes a clearing path through remove.
 */
internal fun MutablePreferences.setHumoPayTokensEnd(value: Boolean) {
    set(SettingsDataStoreImpl.HUMO_PAY_TOKENS_END_KEY, value)
}
