package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites the previous flag; the same value twice leaves storage unchanged.
 */
internal suspend fun MutablePreferences.setIsUserProfileLoaded(value: Boolean) {
    set(UserDetailDataStoreImpl.IS_USER_PROFILE_LOADED_KEY, value)
}
