package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an EntityQuery source into Ints through IntDefaultFiveCollector, so a missing stories
 * position reads as 5.
 */
class IntDefaultFiveFlow(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntDefaultFiveCollector(collector))
    }
}
