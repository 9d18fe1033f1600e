/*
 * Wraps an upstream SuspendCollector and forwards each emitted EntityQuery's PASSPORT_ID entry
 * unchanged; an item that is not an EntityQuery makes the cast throw.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ObjectValueFlow(private val source: SuspendCollector) : SuspendCollector {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ObjectValueCollector(collector))
    }

    private class ObjectValueCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(query: Any?) {
            collector.emit((query as EntityQuery).getValue(UserPreferencesStore.PASSPORT_ID))
        }
    }
}
