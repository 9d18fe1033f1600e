/*
 * Wraps an upstream flow so that each collect maps Preferences to the last balance update time
 * through LastUpdateBalanceTimeCollector; settingsDataStore is handed on to supply the fallback
 * value.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastUpdateBalanceTimeFlow(
    private val upstream: Flow<Any>,
    private val settingsDataStore: SettingsDataStoreImpl
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(LastUpdateBalanceTimeCollector(collector, settingsDataStore))
    }
}
