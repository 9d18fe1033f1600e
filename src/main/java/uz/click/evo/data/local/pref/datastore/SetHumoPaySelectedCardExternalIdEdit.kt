package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Both branches must share one key so clearing and writing stay paired.
 */
internal fun icc.setHumoPaySelectedCardExternalId(value: String?) {
    // A null id clears the stored entry.
    if (value == null) j(SettingsDataStoreImpl.HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY)
    else k(SettingsDataStoreImpl.HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY, value)
}
