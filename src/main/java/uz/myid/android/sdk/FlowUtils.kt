/*
 * Provides flow helpers that turn a suspend collector into a value flow kept alive in a scope.
 * stateInScope first passes the source through normalizeChannelFlow, which unwraps a
 * FlowCollectorChannel to its upstream flow and keeps its overflow strategy and context. It then
 * seeds a state holder with initialValue and starts launchCollector to feed it. The returned
 * wrapper holds that job, and the sharing mode decides when collection starts and stops.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> MutableReplayFlow<T>.asSharedFlow(): CollectibleFlow<T> = BufferedFlow(this, null)

fun <T> MutableValueFlow<T>.asStateFlow(): ValueFlow<T> = StateFlowWrapper(this, null)

fun <T> normalizeChannelFlow(
    flow: SuspendCollector<T>,
    capacity: Int
): ChannelFlowSpec<T> {
    var effectiveCapacity = mapCapacity(capacity, ChannelSettings.defaultCapacity)
    if (flow is FlowCollectorChannel) {
        val underlying = flow.upstreamFlow()
        if (underlying != null) {
            effectiveCapacity = resolveBufferSize(
                existingBuffer = flow.capacity,
                overflow = flow.onBufferOverflow,
                requestedCapacity = capacity,
                currentCapacity = effectiveCapacity
            )
            return ChannelFlowSpec(underlying, effectiveCapacity, flow.onBufferOverflow, flow.context)
        }
    }
    return ChannelFlowSpec(flow, effectiveCapacity, OverflowStrategy.SUSPEND, EmptyCoroutineContext)
}

/**
 * Returns how far capacity falls short of the default, or 0 when capacity is at or above it; for
 * example, capacity 1 with a default of 8 gives 7.
 */
private fun mapCapacity(capacity: Int, defaultCapacity: Int): Int =
    capacity.coerceAtLeast(defaultCapacity) - capacity

private fun resolveBufferSize(
    existingBuffer: Int,
    overflow: OverflowStrategy,
    requestedCapacity: Int,
    currentCapacity: Int
): Int = when (existingBuffer) {
    // Marker capacities are resolved against the overflow strategy
    -3, -2, 0 -> {
        // With SUSPEND, a 0 buffer stays 0 while -2 or -3 take the computed capacity; with any
        // other strategy the result is 1 when 0 was requested, otherwise 0.
        if (overflow == OverflowStrategy.SUSPEND) {
            if (existingBuffer == 0) 0 else currentCapacity
        } else {
            if (requestedCapacity == 0) 1 else 0
        }
    }
    else -> existingBuffer
}

fun <T> TaskScope.launchCollector(
    context: CoroutineContext,
    flow: SuspendCollector<T>,
    collector: MutableReplayFlow<T>,
    mode: SharingMode,
    initialValue: T
): LaunchedJob = launch(
    context = context,
    start = if (mode == SharingMode.Default) StartMode.DEFAULT else StartMode.UNDISPATCHED
) {
    // Default collects at once, and Immediate first waits until subscriptionCount is above 0; any
    // other mode maps subscription counts to commands and skips repeated ones.
    when {
        mode === SharingMode.Default -> flow.collect(collector)
        mode === SharingMode.Immediate -> {
            collector.subscriptionCount.firstMatching { it > 0 }
            flow.collect(collector)
        }
        else -> mode.commands(collector.subscriptionCount)
            .distinctValues()
            .collectLatestValue { command ->
                when (command) {
                    ShareCommand.START -> flow.collect(collector)
                    ShareCommand.STOP -> Unit
                    ShareCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // Without an initial value the replay cache is cleared; otherwise
                        // initialValue is emitted again.
                        if (initialValue === SharedFlowFactory.NO_VALUE) {
                            collector.resetReplayCache()
                        } else {
                            collector.tryEmit(initialValue)
                        }
                    }
                }
            }
    }
}

fun <R, T> CollectibleFlow<R>.transformFlow(
    transform: suspend (R) -> T
): CollectibleFlow<T> = TransformingFlow(this, transform)

fun <R> SuspendCollector<R>.stateInScope(
    scope: TaskScope,
    mode: SharingMode,
    initialValue: R
): ValueFlow<R> {
    val spec = normalizeChannelFlow(this, 1)
    val collector = StateFlowFactory.create(initialValue)
    // Collection runs in spec.context, which is empty unless the source was an unwrapped
    // FlowCollectorChannel.
    val job = scope.launchCollector(spec.context, spec.flow, collector, mode, initialValue)
    return StateFlowWrapper(collector, job)
}
