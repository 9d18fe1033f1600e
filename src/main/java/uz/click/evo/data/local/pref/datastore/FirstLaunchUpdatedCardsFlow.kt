/*
 * Wraps an upstream flow so that each collect routes values through
 * FirstLaunchUpdatedCardsCollector, which emits the flag instead of raw Preferences.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstLaunchUpdatedCardsFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FirstLaunchUpdatedCardsCollector(collector))
    }
}
