/*
 * Turns flow emissions into handler calls: each value is cast to BulkPaymentEvent, details events
 * pass their data to the handler, and other events reach Unreachable.throwUnsupported.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(private val handler: (Any?) -> Unit) : FlowCollector<Any?> {

    suspend fun emitEffect(bulkPaymentEvent: BulkPaymentEvent) {
        if (bulkPaymentEvent is BulkPaymentEvent.BulkPaymentEventDetails) {
            handler(bulkPaymentEvent.data())
            return
        }
        Unreachable.throwUnsupported()
    }

    override suspend fun emit(value: Any?) {
        return emitEffect(bulkPaymentEvent = (value as BulkPaymentEvent))
    }
}
