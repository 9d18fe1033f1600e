package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The flag goes under IS_ACTIVE_ADS_KEY, separate from the ADS_KEY Int.
 */
suspend fun icc.setIsActiveAds(value: Boolean) {
    k(WidgetDetailDataStoreImpl.IS_ACTIVE_ADS_KEY, value)
}
