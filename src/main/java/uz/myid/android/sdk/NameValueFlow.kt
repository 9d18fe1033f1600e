/*
 * Wraps an upstream SuspendCollector and forwards each emitted EntityQuery's ISSUED_DATE entry to
 * the downstream collector unchanged, null included, with no conversion.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class NameValueFlow(private val source: SuspendCollector) : SuspendCollector {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(NameValueCollector(collector))
    }

    private class NameValueCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(query: Any?) {
            collector.emit((query as EntityQuery).getValue(UserPreferencesStore.ISSUED_DATE))
        }
    }
}
