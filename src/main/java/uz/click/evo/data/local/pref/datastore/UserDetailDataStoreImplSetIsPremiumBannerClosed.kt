package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites any earlier value; false is written, the key is never removed here.
 */
internal suspend fun MutablePreferences.setIsPremiumBannerClosed(value: Boolean) {
    set(UserDetailDataStoreImpl.IS_PREMIUM_BANNER_CLOSED_KEY, value)
}
