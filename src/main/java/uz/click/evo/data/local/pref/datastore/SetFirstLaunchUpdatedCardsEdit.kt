package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Non-null Boolean: this setter only ever calls k, never j.
 */
internal fun icc.setFirstLaunchUpdatedCards(value: Boolean) {
    k(SettingsDataStoreImpl.FIRST_LAUNCH_UPDATED_CARDS_KEY, value)
}
