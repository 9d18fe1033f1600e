package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Non-null Boolean: the entry is always passed to k, never j.
 */
internal fun icc.setFirsTimeOpenCreateWallet(value: Boolean) {
    k(SettingsDataStoreImpl.FIRS_TIME_OPEN_CREATE_WALLET_KEY, value)
}
