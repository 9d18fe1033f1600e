package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under BANNERS_KEY; no range check here.
 */
suspend fun icc.setBanners(value: Int) {
    k(WidgetDetailDataStoreImpl.BANNERS_KEY, value)
}
