package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The value cannot be null, so this always goes through k.
 */
internal fun icc.setFirstTimeFastTransfer(value: Boolean) {
    k(SettingsDataStoreImpl.FIRST_TIME_FAST_TRANSFER_KEY, value)
}
