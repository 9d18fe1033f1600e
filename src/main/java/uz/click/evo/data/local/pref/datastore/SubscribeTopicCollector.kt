package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class SubscribeTopicCollector(
    private val collector: h08<Any?>
) : h08<Any?> {
    override suspend fun emit(value: Any?) {
        // The parameter is nullable, yet a null value makes this cast throw.
        val result = value as ivf
        // No default: a missing key is passed on as null
        val preferences = result.c(SettingsDataStoreImpl.SUBSCRIBE_TOPIC_KEY)
        collector.emit(preferences)
    }
}
