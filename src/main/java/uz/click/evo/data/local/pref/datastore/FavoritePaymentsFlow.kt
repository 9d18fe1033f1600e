/*
 * Passes each Preferences the source emits through FavoritePaymentsCollector, so collectors get
 * the stored Int or 8.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritePaymentsFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FavoritePaymentsCollector(collector))
    }
}
