package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Non-null Boolean: this setter never takes a clearing path through j.
 */
internal fun icc.setHumoPayTokensEnd(value: Boolean) {
    k(SettingsDataStoreImpl.HUMO_PAY_TOKENS_END_KEY, value)
}
