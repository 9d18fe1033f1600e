package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.Flow
import uz.myid.android.sdk.FlowCollector

/**
 * Every collect re-subscribes upstream, emitting one count per Preferences value.
 */
class MyQrCodeCountFlow constructor(private val upstream: Flow) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        upstream.collect(MyQrCodeCountCollector(collector))
    }
}
