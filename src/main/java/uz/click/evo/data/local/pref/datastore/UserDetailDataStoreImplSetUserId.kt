package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Non-null Long, so this always overwrites and never removes the id.
 */
internal fun MutablePreferences.setUserId(value: Long) {
    set(UserDetailDataStoreImpl.USER_ID_KEY, value)
}
