/*
 * Dispatches each MiniAppEvent collected from a flow to the matching constructor callback, passing
 * along the message text for error and message events.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class MiniAppEventCollector(
    private val onError: (String) -> Unit,
    private val onLoading: () -> Unit,
    private val onMessage: (String) -> Unit,
): FlowCollector<MiniAppEvent> {

    override suspend fun emit(value: MiniAppEvent) {
        when (value) {
            is MiniAppEvent.ErrorEvent -> onError(value.message)
            MiniAppEvent.LoadingEvent -> onLoading()
            // Unknown events are dropped without invoking any callback.
            MiniAppEvent.Unknown -> Unit
            is MiniAppEvent.MessageEvent -> onMessage(value.message)
        }
    }

}
