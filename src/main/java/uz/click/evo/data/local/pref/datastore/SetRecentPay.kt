package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

// Writes the boxed value under its key into the mutable preferences.
internal suspend fun MutablePreferences.setRecentPay(value: Int) {
    // Any Int is written as given, including zero or negative values.
    set(WidgetDetailDataStoreImpl.RECENT_PAY_KEY, value)
}
