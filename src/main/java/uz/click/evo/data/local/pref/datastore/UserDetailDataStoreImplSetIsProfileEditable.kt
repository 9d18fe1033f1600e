package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Always writes a value; unlike the nullable setters, nothing is removed.
 */
internal suspend fun MutablePreferences.setIsProfileEditable(value: Boolean) {
    set(UserDetailDataStoreImpl.IS_PROFILE_EDITABLE_KEY, value)
}
