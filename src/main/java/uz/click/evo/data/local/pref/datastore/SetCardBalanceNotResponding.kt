package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes the given flag under the card balances disabled key, replacing any earlier value.
 */
internal fun setCardBalanceNotResponding(prefs: MutablePreferences, value: Boolean) {
    prefs[SettingsDataStoreImpl.CARD_BALANCES_DISABLED_KEY] = value
}
