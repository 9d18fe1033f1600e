package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an EntityQuery source into Ints through IntDefaultSevenCollector, so a missing nearby
 * position reads as 7.
 */
class IntDefaultSevenFlow(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntDefaultSevenCollector(collector))
    }
}
