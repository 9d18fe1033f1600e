/*
 * Forwards each EntityQuery snapshot downstream as its isActiveAdsKey value, emitting true
 * whenever that key is absent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanDefaultTrueCollectorB(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.isActiveAdsKey] ?: true)
    }
}
