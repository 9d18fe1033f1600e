package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null clears the picture URL key; otherwise the string is stored unchanged.
 */
internal fun MutablePreferences.setProfilePicUrl(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.PROFILE_PIC_URL_KEY)
    } else {
        set(UserDetailDataStoreImpl.PROFILE_PIC_URL_KEY, value)
    }
}
