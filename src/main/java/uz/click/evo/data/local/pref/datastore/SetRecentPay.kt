package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc
import uz.myid.android.sdk.xw1

// Writes the boxed value under its key into the mutable preferences.
internal suspend fun icc.setRecentPay(value: Int) {
    // Any Int is written as given, including zero or negative values.
    k(WidgetDetailDataStoreImpl.RECENT_PAY_KEY, xw1.d(value))
}
