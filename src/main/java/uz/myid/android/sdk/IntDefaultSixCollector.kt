package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each EntityQuery snapshot as its favoriteTransferPositionKey value, emitting 6 when
 * that key is absent.
 */
class IntDefaultSixCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.favoriteTransferPositionKey] ?: 6)
    }
}
