package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each error response to the collector's emit.
 */
internal class CollectSuspendLambda(private val flow: FlowCollector<MyIdErrorResponse>) : suspend (MyIdErrorResponse) -> Unit {
    override suspend operator fun invoke(it: MyIdErrorResponse) {
        flow.emit(it)
    }
}
