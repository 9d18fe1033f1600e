package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores false as an explicit value rather than removing the key.
 */
internal suspend fun MutablePreferences.setIsPremium(value: Boolean) {
    set(UserDetailDataStoreImpl.IS_PREMIUM_KEY, value)
}
