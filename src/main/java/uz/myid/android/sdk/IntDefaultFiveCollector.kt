/*
 * Forwards each EntityQuery snapshot as its storiesPositionKey value, emitting 5 when that key is
 * absent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class IntDefaultFiveCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.storiesPositionKey] ?: 5)
    }
}
