package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class NotInterestedWearCollector(
    private val collector: h08<Any>
) : h08<Any> {
    override suspend fun emit(value: Any) {
        val result = value as ivf
        // A null result falls back to false, so downstream never receives null.
        val preferences = result.c(SettingsDataStoreImpl.NOT_INTERESTED_WEAR_KEY) ?: false
        collector.emit(preferences)
    }
}
