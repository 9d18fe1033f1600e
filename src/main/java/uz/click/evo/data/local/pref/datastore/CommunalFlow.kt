/*
 * Passes each Preferences the source emits through CommunalCollector, so collectors get the stored
 * Int or 9.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommunalFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(CommunalCollector(collector))
    }
}
