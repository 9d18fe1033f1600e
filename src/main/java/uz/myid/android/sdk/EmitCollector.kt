/*
 * Runs a separate transform job for each upstream value, so only the newest value is ever being
 * transformed. The previous job, kept in the shared jobRef, is cancelled and joined before the
 * next one launches in the collecting scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class EmitCollector<S, T>(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val flow: TransformingChannelFlow<S, T>,
    private val downstream: FlowCollector<T>
) : FlowCollector<S> {
    override suspend fun emit(value: S) {
        // Cancel and wait for the transform of the previous value before starting the next one.
        jobRef.element?.also {
            it.cancel(ChildCancelledException())
            it.join()
        }
        // UNDISPATCHED starts transform at once on the emitting thread and runs it until its first
        // suspension.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            flow.transform(downstream, value)
        }
    }
}
