package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an EntityQuery source into Ints through IntDefaultTwoCollector, so a missing notify
 * position reads as 2.
 */
class IntDefaultTwoFlow(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntDefaultTwoCollector(collector))
    }
}
