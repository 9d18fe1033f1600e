package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The value cannot be null, so remove is never called here.
 */
internal fun MutablePreferences.setInAppReviewPromoAvailable(value: Boolean) {
    set(SettingsDataStoreImpl.IN_APP_REVIEW_PROMO_AVAILABLE_KEY, value)
}
