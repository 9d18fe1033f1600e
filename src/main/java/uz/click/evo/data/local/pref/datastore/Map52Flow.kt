/*
 * Nullable-string flow whose collect forwards every upstream Preferences emission to a
 * Map52Collector built around the caller's collector. No work happens before collection.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Map52Flow constructor(
    private val `$this_map`: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        `$this_map`.collect(Map52Collector(collector))
    }
}
