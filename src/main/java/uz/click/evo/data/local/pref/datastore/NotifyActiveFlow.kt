package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.Flow
import uz.myid.android.sdk.FlowCollector

/**
 * Every collect re-subscribes upstream, emitting one flag per Preferences value.
 */
class NotifyActiveFlow constructor(private val upstream: Flow) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        upstream.collect(NotifyActiveCollector(collector))
    }
}
