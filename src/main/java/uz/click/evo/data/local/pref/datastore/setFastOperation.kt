package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under FAST_OPERATION_KEY; no range check here.
 */
suspend fun icc.setFastOperation(value: Int) {
    k(WidgetDetailDataStoreImpl.FAST_OPERATION_KEY, value)
}
