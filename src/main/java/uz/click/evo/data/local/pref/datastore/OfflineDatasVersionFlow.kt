package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class OfflineDatasVersionFlow(
    private val source: g08<ivf>,
) : g08<Int> {
    override suspend fun collect(collector: h08<Int>) {
        // A missing version maps to 0, so collectors always receive a non-null Int.
        source.collect { prefs ->
            collector.emit(prefs.c(SettingsDataStoreImpl.OFFLINE_DATAS_VERSION_KEY) ?: 0)
        }
    }
}
