/*
 * Turns each Preferences snapshot from upstream into the stored first-launch-updated-cards flag
 * and passes it to the wrapped collector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class FirstLaunchUpdatedCardsCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val result = value as Preferences
        // A missing key is emitted as false.
        val preferences = result.get(SettingsDataStoreImpl.FIRST_LAUNCH_UPDATED_CARDS_KEY) ?: false
        collector.emit(preferences)
    }
}
