/*
 * Wraps an upstream SuspendCollector and forwards each emitted EntityQuery's IDENTIFICATION_DATE
 * entry, read as a Long, to the downstream collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class LongValueFlow(private val source: SuspendCollector) : SuspendCollector {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(LongValueCollector(collector))
    }

    private class LongValueCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(query: Any?) {
            // A null entry is sent as -1L, so downstream never sees null, while a stored value of
            // any other type makes the cast throw.
            collector.emit(
                ((query as EntityQuery).getValue(UserPreferencesStore.IDENTIFICATION_DATE) as Long?)
                    ?: -1L
            )
        }
    }
}
