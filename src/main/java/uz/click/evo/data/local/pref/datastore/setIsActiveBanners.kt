package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The flag goes under IS_ACTIVE_BANNERS_KEY, separate from the BANNERS_KEY Int.
 */
suspend fun icc.setIsActiveBanners(value: Boolean) {
    k(WidgetDetailDataStoreImpl.IS_ACTIVE_BANNERS_KEY, value)
}
