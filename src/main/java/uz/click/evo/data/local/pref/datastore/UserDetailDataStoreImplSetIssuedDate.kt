package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setIssuedDate(value: String?) {
    // Null deletes the key instead of storing null, so readers find it absent.
    if (value == null) remove(UserDetailDataStoreImpl.ISSUED_DATE_KEY)
    else set(UserDetailDataStoreImpl.ISSUED_DATE_KEY, value)
}
