/*
 * Exposes an untyped upstream as a Flow<Int>; each collect call re-collects upstream through a new
 * AdsKeyCollector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsKeyFlow(private val upstream: kotlinx.coroutines.flow.Flow<*>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(AdsKeyCollector(collector))
    }
}
