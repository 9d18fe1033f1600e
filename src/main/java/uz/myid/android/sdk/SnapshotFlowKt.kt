/*
 * Turns flows into Compose state and builds derived flows that re-run a block on each channel
 * signal and emit only changed results. A manager created inside the flow lives only as long as
 * that flow.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.StateFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> collectFlowAsState(
    flow: SuspendCollector<T>,
    initial: T,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> {
    // Without an extra context the flow is collected in place; otherwise it is collected inside
    // withContext. Either collector only assigns each value to the state.
    return ComposeStateHelper.produceState(initial, flow, context) { state: MutableState<T> ->
        if (context == EmptyCoroutineContext) {
            flow.collect(StateSetterCollector(state))
        } else {
            withContext(context) {
                flow.collect(ContextStateCollector(state))
            }
        }
    }
}

/**
 * Collects a StateFlow as State.
 */

@Composable
fun <T> collectStateFlowAsState(
    stateFlow: StateFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext
) = collectFlowAsState(stateFlow, stateFlow.value, context)

/**
 * Factory method to construct a derived Flow, which issues notification only when the result
 * actually changes.
 */
fun <T> derivedFlow(block: () -> T) = derivedFlowWith(null, block)

/**
 * Factory method to construct a derived flow using provided manager and block.
 */
fun <T> derivedFlowWith(manager: CancellableManager?, block: () -> T) =
    flowBuilder<T> {
        val externalManager = manager
        val cancellableManager = externalManager ?: CancellableManager()
        val channel = Channel<Any>(1)
        try {
            // The first result is emitted unconditionally; after that, each receive from the
            // channel triggers another run of the block.
            val value = cancellableManager.runAndWatch(channel, block)
            var lastValue = value
            emit(value)
            while (true) {
                channel.receive()
                val newValue = cancellableManager.runAndWatch(channel, block)
                // Equal results are dropped, so results 1, 1, 2 emit only 1 and 2.
                if (newValue != lastValue) {
                    lastValue = newValue
                    emit(newValue)
                }
            }
        } finally {
            // This runs on completion or cancellation. The manager is disposed only when this flow
            // created it, which leaves a caller-supplied manager alive.
            cancellableManager.add(channel)
            if (externalManager == null) {
                cancellableManager.dispose()
            }
        }
    }
