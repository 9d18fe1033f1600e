package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Always writes the flag; false is stored as a value, not removed.
 */
internal fun MutablePreferences.setPremiumBannerClosedInBetweenMyCards(value: Boolean) {
    set(UserDetailDataStoreImpl.PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS_KEY, value)
}
