package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Non-null only; an empty string is stored as is, not removed.
 */
internal suspend fun MutablePreferences.setLanguage(value: String) {
    set(UserDetailDataStoreImpl.LANGUAGE_KEY, value)
}
