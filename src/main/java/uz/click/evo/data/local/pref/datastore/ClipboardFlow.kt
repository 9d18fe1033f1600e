/*
 * Maps every upstream preferences snapshot to the Int stored under the clipboard key, one emission
 * per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClipboardFlow(private val upstream: Flow<Preferences>)
    : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A missing key emits 3.
        upstream.collect { preferences ->
            collector.emit(preferences[WidgetDetailDataStoreImpl.CLIPBOARD_KEY] ?: 3)
        }
    }

}
