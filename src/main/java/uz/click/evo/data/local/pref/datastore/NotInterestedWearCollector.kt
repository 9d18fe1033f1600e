/*
 * Maps each upstream Preferences snapshot to the not-interested-wear flag and forwards it
 * downstream.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class NotInterestedWearCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Throws ClassCastException if upstream emits anything other than Preferences.
        val result = value as Preferences
        // A missing key is read as false.
        val preferences = result.get(SettingsDataStoreImpl.NOT_INTERESTED_WEAR_KEY) ?: false
        collector.emit(preferences)
    }
}
