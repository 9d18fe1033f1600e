package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each error response to the collector's handleResult.
 */
internal class CollectSuspendLambda(private val flow: FlowCollector) : suspend (MyIdErrorResponse) -> Unit {
    override suspend operator fun invoke(it: MyIdErrorResponse) {
        flow.handleResult(it)
    }
}
