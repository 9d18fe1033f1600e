package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null deletes the stored expiry string instead of writing an empty one.
 */
internal fun MutablePreferences.setPremiumExpDate(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.PREMIUM_EXP_DATE_KEY)
    } else {
        set(UserDetailDataStoreImpl.PREMIUM_EXP_DATE_KEY, value)
    }
}
