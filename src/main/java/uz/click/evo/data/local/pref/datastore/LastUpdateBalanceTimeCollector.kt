package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class LastUpdateBalanceTimeCollector(
    private val collector: h08<Any>,
    private val settingsDataStore: SettingsDataStoreImpl
) : h08<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws for any value that is not an ivf.
        val result = value as ivf
        // When c yields null, the default held by settingsDataStore is emitted instead.
        val preferences = result.c(SettingsDataStoreImpl.LAST_UPDATE_BALANCE_TIME_KEY)
            ?: settingsDataStore.defaultLastUpdateBalanceTime
        collector.emit(preferences)
    }
}
