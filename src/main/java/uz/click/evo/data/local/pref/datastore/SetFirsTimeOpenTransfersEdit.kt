package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * No null case here, so this setter has no clearing branch.
 */
internal fun icc.setFirsTimeOpenTransfers(value: Boolean) {
    k(SettingsDataStoreImpl.FIRS_TIME_OPEN_TRANSFERS_KEY, value)
}
