/*
 * Forwards each EntityQuery snapshot downstream as its isActiveNotifyKey value, emitting true
 * whenever that key is absent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanDefaultTrueCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.isActiveNotifyKey] ?: true)
    }
}
