package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class LastUpdateBalanceTimeFlow(
    private val upstream: g08<Any>,
    private val settingsDataStore: SettingsDataStoreImpl
) : g08<Any> {
    /**
     * Each collect wraps the collector anew, so no state is shared between collections.
     */
    override suspend fun collect(collector: h08<Any>) {
        upstream.collect(LastUpdateBalanceTimeCollector(collector, settingsDataStore))
    }
}
