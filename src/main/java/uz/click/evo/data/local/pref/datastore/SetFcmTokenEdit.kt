package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Both branches must use FCM_TOKEN_KEY so clearing and writing hit one entry.
 */
internal fun icc.setFcmToken(value: String?) {
    // A null token clears the stored entry.
    if (value == null) j(SettingsDataStoreImpl.FCM_TOKEN_KEY)
    else k(SettingsDataStoreImpl.FCM_TOKEN_KEY, value)
}
