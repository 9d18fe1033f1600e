/*
 * Wraps an upstream SuspendCollector and forwards each emitted EntityQuery's PINFL entry to the
 * downstream collector unchanged, null included.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class TextValueFlow(private val source: SuspendCollector) : SuspendCollector {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(TextValueCollector(collector))
    }

    private class TextValueCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(query: Any?) {
            collector.emit((query as EntityQuery).getValue(UserPreferencesStore.PINFL))
        }
    }
}
