/*
 * Applies transform to each upstream value and emits its results to the downstream collector,
 * dropping the work for a value as soon as a newer one arrives. flowCollect opens a coroutineScope
 * that owns every transform job, so collection returns only after the last job ends. EmitCollector
 * replaces the job held in the shared jobRef, and create rebuilds the same operator with new
 * context, capacity and overflow settings.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

internal class TransformingChannelFlow<S, T>(
    internal val transform: suspend (FlowCollector<T>, S) -> Unit,
    flow: Flow<S>,
    context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
    capacity: Int = kotlinx.coroutines.channels.Channel.BUFFERED,
    onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND
) : ChannelFlowOperator<S, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow
    ): ChannelFlow<T> =
        TransformingChannelFlow(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<T>) =
        coroutineScope {
            // Starts out null, so the first upstream value has no job to cancel.
            val jobRef = Ref.ObjectRef<Job?>()

            flow.collect(EmitCollector(jobRef, this, this@TransformingChannelFlow, collector))
        }
}
