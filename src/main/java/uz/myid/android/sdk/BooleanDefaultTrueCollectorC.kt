/*
 * Forwards each EntityQuery snapshot downstream as its isActiveClipboardKey value, emitting true
 * whenever that key is absent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanDefaultTrueCollectorC(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<EntityQuery> {
    override suspend fun emit(prefs: EntityQuery) {
        collector.emit(prefs[SettingsRepository.isActiveClipboardKey] ?: true)
    }
}
