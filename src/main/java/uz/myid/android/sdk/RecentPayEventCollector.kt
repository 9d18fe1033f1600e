package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class RecentPayEventCollector(private val params: RecentPayWidgetParams): FlowCollector<Any> {

    /**
     * Every value on the events flow must be an EventFlow (the view model's), or this cast throws.
     */
    override suspend fun emit(value: Any) {
        handleEvent(value as EventFlow)
    }

    suspend fun handleEvent(event: EventFlow) {
        when (event) {
            is EventFlow.OpenPaymentById -> params.onNavigate.invoke(event.paymentId)
            is EventFlow.OpenPayment -> params.onMessage.invoke(event.payment)
        }
    }
}
