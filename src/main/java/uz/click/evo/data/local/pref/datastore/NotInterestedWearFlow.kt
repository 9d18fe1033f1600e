/*
 * Wraps an upstream flow so that each collect emits the not-interested-wear flag, read by
 * NotInterestedWearCollector, instead of raw Preferences.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotInterestedWearFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(NotInterestedWearCollector(collector))
    }
}
