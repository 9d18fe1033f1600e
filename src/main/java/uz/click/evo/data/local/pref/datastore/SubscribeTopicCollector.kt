package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SubscribeTopicCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The parameter is nullable, yet a null value makes this cast throw.
        val result = value as Preferences
        // No default: a missing key is passed on as null
        val preferences = result.get(SettingsDataStoreImpl.SUBSCRIBE_TOPIC_KEY)
        collector.emit(preferences)
    }
}
