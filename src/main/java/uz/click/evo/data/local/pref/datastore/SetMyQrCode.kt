package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

// Writes the boxed value under its key into the mutable preferences.
internal suspend fun MutablePreferences.setMyQrCode(value: Int) {
    // Any Int is written as given, including zero or negative values.
    set(WidgetDetailDataStoreImpl.MY_QR_CODE_KEY, value)
}
