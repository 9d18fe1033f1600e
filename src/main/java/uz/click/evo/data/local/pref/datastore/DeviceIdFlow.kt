package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class DeviceIdFlow(
    private val source: g08<ivf>,
) : g08<String> {
    override suspend fun collect(collector: h08<String>) {
        // Emits once per source item; an absent device id becomes an empty string, never null.
        source.collect { prefs ->
            collector.emit(prefs.c(SettingsDataStoreImpl.DEVICE_ID_KEY).orEmpty())
        }
    }
}
