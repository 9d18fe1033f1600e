/*
 * Adapts an upstream flow to emit the subscribe-topic value through SubscribeTopicCollector, typed
 * Any? to match a collector that may emit null.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeTopicFlow(
    private val upstream: Flow<Any>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SubscribeTopicCollector(collector))
    }
}
