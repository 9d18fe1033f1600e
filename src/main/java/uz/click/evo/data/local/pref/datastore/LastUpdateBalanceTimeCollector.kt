package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class LastUpdateBalanceTimeCollector(
    private val collector: FlowCollector<Any>,
    private val settingsDataStore: SettingsDataStoreImpl
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws for any value that is not an Preferences.
        val result = value as Preferences
        // When get yields null, the default held by settingsDataStore is emitted instead.
        val preferences = result.get(SettingsDataStoreImpl.LAST_UPDATE_BALANCE_TIME_KEY)
            ?: settingsDataStore.defaultLastUpdateBalanceTime
        collector.emit(preferences)
    }
}
