package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class FirstLaunchUpdatedCardsCollector(
    private val collector: h08<Any>
) : h08<Any> {
    override suspend fun emit(value: Any) {
        val result = value as ivf
        // A null result emits false, so downstream never sees null here.
        val preferences = result.c(SettingsDataStoreImpl.FIRST_LAUNCH_UPDATED_CARDS_KEY) ?: false
        collector.emit(preferences)
    }
}
