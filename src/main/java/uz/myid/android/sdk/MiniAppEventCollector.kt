package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class MiniAppEventCollector(
    private val onMiniAppClick: (String) -> Unit,
    private val onMaintenance: () -> Unit
) : FlowCollector<MiniAppEvent> {

    /**
     * Delegates so this object can be passed straight to Flow.collect.
     */
    override suspend fun emit(value: MiniAppEvent) = handleEvent(value)

    /**
     * ErrorEvent's value goes to onMiniAppClick. Message and loading events are ignored.
     */
    suspend fun handleEvent(event: MiniAppEvent) = when (event) {
        is MiniAppEvent.ErrorEvent -> onMiniAppClick(event.value)
        MiniAppEvent.MaintenanceEvent -> onMaintenance()
        is MiniAppEvent.MessageEvent -> Unit
        MiniAppEvent.LoadingEvent -> Unit
    }
}
