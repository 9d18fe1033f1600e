/*
 * Adapts an upstream flow so that each collect wraps the caller's collector in
 * BannersCountCollector; nothing runs until it is collected.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannersCountFlow constructor(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(BannersCountCollector(collector))
    }
}
