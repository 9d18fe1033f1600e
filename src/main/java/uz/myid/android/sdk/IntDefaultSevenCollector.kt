package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each EntityQuery snapshot as its nearbyPositionKey value, emitting 7 when that key is
 * absent.
 */
class IntDefaultSevenCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.nearbyPositionKey] ?: 7)
    }
}
