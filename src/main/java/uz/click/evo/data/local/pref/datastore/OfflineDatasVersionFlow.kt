/*
 * Turns each preferences snapshot from the source into the stored offline data version number.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class OfflineDatasVersionFlow(
    private val source: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits once per upstream snapshot, so repeats are possible; an unset key reads as version
        // 0.
        source.collect { prefs ->
            collector.emit(prefs.get(SettingsDataStoreImpl.OFFLINE_DATAS_VERSION_KEY) ?: 0)
        }
    }
}
