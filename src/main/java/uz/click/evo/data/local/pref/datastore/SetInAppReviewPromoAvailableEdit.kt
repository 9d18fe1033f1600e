package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The value cannot be null, so j is never called here.
 */
internal fun icc.setInAppReviewPromoAvailable(value: Boolean) {
    k(SettingsDataStoreImpl.IN_APP_REVIEW_PROMO_AVAILABLE_KEY, value)
}
