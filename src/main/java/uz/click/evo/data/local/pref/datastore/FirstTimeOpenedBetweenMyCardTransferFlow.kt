/*
 * Exposes the first-time-opened flag as a cold flow. Each collect call wraps the caller's
 * collector in a new FirstTimeOpenedBetweenMyCardTransferCollector and collects upstream through
 * it.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTimeOpenedBetweenMyCardTransferFlow(private val thisUnsafeTransform: Flow<Any?>):
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        thisUnsafeTransform.collect(
            FirstTimeOpenedBetweenMyCardTransferCollector(
                collector
            )
        )
    }
}
