package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under FAVORITE_TRANSFER_KEY; no range check here.
 */
suspend fun icc.setFavoriteTransfer(value: Int) {
    k(WidgetDetailDataStoreImpl.FAVORITE_TRANSFER_KEY, value)
}
