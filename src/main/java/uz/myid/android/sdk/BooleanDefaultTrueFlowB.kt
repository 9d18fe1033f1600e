/*
 * Turns an EntityQuery source into Booleans through BooleanDefaultTrueCollectorB, so a snapshot
 * lacking the ads key yields true.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanDefaultTrueFlowB(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanDefaultTrueCollectorB(collector))
    }
}
