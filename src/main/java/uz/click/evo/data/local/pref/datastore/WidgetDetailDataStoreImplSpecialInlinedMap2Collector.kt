/*
 * Receives each Preferences snapshot and forwards the NOTIFY_KEY number downstream, suspending
 * until the downstream collector accepts it.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences

public class WidgetDetailDataStoreImplSpecialInlinedMap2Collector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<Int>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without the key emits 2; a stored 0 passes through, since only null triggers
        // the default.
        val transformed = value[WidgetDetailDataStoreImpl.NOTIFY_KEY] ?: 2
        downstream.emit(transformed)
    }
}
