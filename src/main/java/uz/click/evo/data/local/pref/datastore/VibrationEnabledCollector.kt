/*
 * Converts each Preferences snapshot into the vibration setting and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class VibrationEnabledCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unlike the other Boolean flags here, an absent key defaults to true, so vibration is on
        // until it is disabled.
        val isRegistered = value[SettingsDataStoreImpl.VIBRATION_ENABLED_KEY] ?: true
        downstream.emit(isRegistered)
    }
}
