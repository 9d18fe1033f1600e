package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes the flag as given; calling again simply replaces the stored Boolean.
 */
internal suspend fun MutablePreferences.setIsPremiumRenew(value: Boolean) {
    set(UserDetailDataStoreImpl.IS_PREMIUM_RENEW_KEY, value)
}
