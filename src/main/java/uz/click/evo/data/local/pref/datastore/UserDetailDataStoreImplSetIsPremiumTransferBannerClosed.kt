package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores false explicitly, so a stored false differs from never set.
 */
internal suspend fun MutablePreferences.setIsPremiumTransferBannerClosed(value: Boolean) {
    set(UserDetailDataStoreImpl.IS_PREMIUM_TRANSFER_BANNER_CLOSED_KEY, value)
}
