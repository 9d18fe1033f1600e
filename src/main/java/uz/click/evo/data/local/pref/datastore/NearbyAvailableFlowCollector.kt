/*
 * Reads the nearby-available flag from each Preferences snapshot and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class NearbyAvailableFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields false, so nearby reads as unavailable until true is stored.
        val currentTheme = value[SettingsDataStoreImpl.IS_NEARBY_AVAILABLE_KEY] ?: false
        collector.emit(currentTheme)
    }
}
