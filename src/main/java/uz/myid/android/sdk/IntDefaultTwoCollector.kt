package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each EntityQuery snapshot as its notifyPositionKey value, emitting 2 when that key is
 * absent.
 */
class IntDefaultTwoCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.notifyPositionKey] ?: 2)
    }
}
