/*
 * Maps each Preferences snapshot from the source flow to the string stored under
 * CRYPTED_PIN_HASH_KEY, and emits null while that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CryptedPinHashFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { prefs ->
            collector.emit(prefs[SettingsDataStoreImpl.CRYPTED_PIN_HASH_KEY])
        }
    }
}
