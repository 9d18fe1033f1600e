/*
 * Receives each Preferences snapshot and forwards the IS_ACTIVE_STORIES_KEY value downstream,
 * suspending until the downstream collector accepts it.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences

public class WidgetDetailDataStoreImplSpecialInlinedMap22Collector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key defaults to true, so an unwritten flag reads as active.
        val transformed = value[WidgetDetailDataStoreImpl.IS_ACTIVE_STORIES_KEY] ?: true
        downstream.emit(transformed)
    }
}
