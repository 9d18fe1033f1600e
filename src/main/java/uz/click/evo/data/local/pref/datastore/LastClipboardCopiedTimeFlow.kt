/*
 * Maps every upstream preferences snapshot to the Long stored under the last clipboard copied time
 * key.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastClipboardCopiedTimeFlow(private val upstream: Flow<Preferences>)
    : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // A missing key emits -1L instead of a stored value.
        upstream.collect { preferences ->
            collector.emit(preferences[WidgetDetailDataStoreImpl.LAST_CLIPBOARD_COPIED_TIME_KEY] ?: -1L)
        }
    }
}
