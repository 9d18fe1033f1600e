package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an EntityQuery source into Ints through IntDefaultSixCollector, so a missing
 * favorite-transfer position reads as 6.
 */
class IntDefaultSixFlow(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntDefaultSixCollector(collector))
    }
}
