/*
 * Wraps an upstream SuspendCollector so that each item it emits, which must be an EntityQuery,
 * reaches the downstream collector as that query's EXPIRY_DATE value, passed through unchanged,
 * including null.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class CountValueFlow(private val source: SuspendCollector) : SuspendCollector {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(CountValueCollector(collector))
    }

    private class CountValueCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(query: Any?) {
            collector.emit((query as EntityQuery).getValue(UserPreferencesStore.EXPIRY_DATE))
        }
    }
}
