/*
 * Turns each preferences snapshot from the source into the stored device id string.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class DeviceIdFlow(
    private val source: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Emits once per upstream snapshot, so repeats are possible; an absent key gives empty
        // text.
        source.collect { prefs ->
            collector.emit(prefs.get(SettingsDataStoreImpl.DEVICE_ID_KEY).orEmpty())
        }
    }
}
