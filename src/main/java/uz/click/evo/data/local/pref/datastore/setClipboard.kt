package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Passes any Int unchanged under CLIPBOARD_KEY; no range check here.
 */
suspend fun icc.setClipboard(value: Int) {
    k(WidgetDetailDataStoreImpl.CLIPBOARD_KEY, value)
}
