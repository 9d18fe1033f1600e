package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The flag goes under IS_ACTIVE_RAMADAN_TIME_WIDGET; no other key is touched.
 */
suspend fun icc.setEnabledRamadanTime(value: Boolean) {
    k(WidgetDetailDataStoreImpl.IS_ACTIVE_RAMADAN_TIME_WIDGET, value)
}
