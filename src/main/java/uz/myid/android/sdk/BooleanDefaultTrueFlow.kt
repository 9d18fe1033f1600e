/*
 * Turns an EntityQuery source into Booleans through BooleanDefaultTrueCollector, so a snapshot
 * lacking the notify key yields true.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanDefaultTrueFlow(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanDefaultTrueCollector(collector))
    }
}
