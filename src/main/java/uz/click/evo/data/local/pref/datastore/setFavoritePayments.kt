package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under FAVORITE_PAYMENTS_KEY; no range check here.
 */
suspend fun icc.setFavoritePayments(value: Int) {
    k(WidgetDetailDataStoreImpl.FAVORITE_PAYMENTS_KEY, value)
}
