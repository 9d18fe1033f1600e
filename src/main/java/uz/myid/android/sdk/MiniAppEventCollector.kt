/*
 * Flow collector that maps mini app widget events to caller callbacks. An ErrorEvent passes its
 * value to onMiniAppClick and Navigate calls onMaintenance. Message and loading events do nothing.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class MiniAppEventCollector(
    private val onMiniAppClick: (String) -> Unit,
    private val onMaintenance: () -> Unit
) : FlowCollector<MiniAppWidgetEvent> {

    override suspend fun emit(value: MiniAppWidgetEvent) = handleEvent(value)

    suspend fun handleEvent(event: MiniAppWidgetEvent) = when (event) {
        is MiniAppWidgetEvent.ErrorEvent -> onMiniAppClick(event.value)
        MiniAppWidgetEvent.Navigate -> onMaintenance()
        is MiniAppWidgetEvent.MessageEvent -> Unit
        MiniAppWidgetEvent.LoadingEvent -> Unit
    }
}
