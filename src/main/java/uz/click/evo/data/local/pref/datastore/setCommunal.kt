package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under COMMUNAL_KEY; no range check here.
 */
suspend fun icc.setCommunal(value: Int) {
    k(WidgetDetailDataStoreImpl.COMMUNAL_KEY, value)
}
