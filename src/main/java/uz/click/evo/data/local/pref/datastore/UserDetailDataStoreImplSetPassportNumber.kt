package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setPassportNumber(value: String?) {
    // Null clears the stored number by removing its key entirely.
    if (value == null) remove(UserDetailDataStoreImpl.PASSPORT_NUMBER_KEY)
    else set(UserDetailDataStoreImpl.PASSPORT_NUMBER_KEY, value)
}
