/*
 * Maps each Preferences snapshot to the string under SESSION_KEY_KEY, emitting null when the key
 * is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionKeyFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call starts a new collection of source.
        source.collect { prefs ->
            collector.emit(prefs[SettingsDataStoreImpl.SESSION_KEY_KEY])
        }
    }
}
