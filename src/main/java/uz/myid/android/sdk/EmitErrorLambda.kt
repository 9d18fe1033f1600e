/*
 * Catches a failure in a flow and emits it into the collector as an error result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class EmitErrorLambda : suspend (FlowCollector, Throwable) -> Unit {
    override suspend operator fun invoke(flow: FlowCollector, error: Throwable) {
        flow.emit(error.toErrorResult())
    }
}
