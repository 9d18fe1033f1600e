package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect re-subscribes upstream, emitting one flag per Preferences value.
 */
class NotifyActiveFlow constructor(private val upstream: Flow) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        upstream.collect(NotifyActiveCollector(collector))
    }
}
