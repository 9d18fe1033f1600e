/*
 * Maps every upstream preferences snapshot to one Boolean read from the Ramadan time widget key.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveRamadanTimeWidgetFlow(private val upstream: Flow<Preferences>)
    : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key emits true.
        upstream.collect { preferences ->
            collector.emit(preferences[WidgetDetailDataStoreImpl.IS_ACTIVE_RAMADAN_TIME_WIDGET] ?: true)
        }
    }
}
