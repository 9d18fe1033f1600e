package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under ADS_KEY; no range check here.
 */
suspend fun icc.setAds(value: Int) {
    k(WidgetDetailDataStoreImpl.ADS_KEY, value)
}
