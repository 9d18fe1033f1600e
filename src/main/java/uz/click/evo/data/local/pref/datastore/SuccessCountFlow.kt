/*
 * Turns each Preferences snapshot from the source flow into the Long stored under
 * SUCCESS_COUNT_KEY.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessCountFlow(private val source: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect { prefs ->
            val value = prefs[SettingsDataStoreImpl.SUCCESS_COUNT_KEY] ?: 0L
            collector.emit(value)
        }
    }
}
