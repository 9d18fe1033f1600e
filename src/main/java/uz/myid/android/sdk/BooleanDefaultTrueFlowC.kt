/*
 * Turns an EntityQuery source into Booleans through BooleanDefaultTrueCollectorC, so a snapshot
 * lacking the clipboard key yields true.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BooleanDefaultTrueFlowC(
    private val upstream: SuspendCollector<EntityQuery>,
) : SuspendCollector<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanDefaultTrueCollectorC(collector))
    }
}
