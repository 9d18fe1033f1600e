package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class CommunalFlow(private val source: g08) : g08 {
    override suspend fun collect(collector: h08) {
        // Every source emission reaches the caller through CommunalCollector, never directly.
        source.collect(CommunalCollector(collector))
    }
}
