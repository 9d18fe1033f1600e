package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class RecentPayEventCollector(private val params: RecentPayWidgetParams): FlowCollector<Any> {

    /**
     * Every value on the events flow must be a RecentPayEvent, or this cast throws.
     */
    override suspend fun emit(value: Any) {
        handleEvent(value as RecentPayEvent)
    }

    suspend fun handleEvent(event: RecentPayEvent) {
        when (event) {
            is RecentPayEvent.Navigate -> params.onNavigate.invoke(event.value)
            is RecentPayEvent.Message -> params.onMessage.invoke(event.value)
        }
    }
}
