/*
 * Forwards the use-fingerprint flag from each preferences snapshot as a Boolean.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UseFingerprintCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, so fingerprint use stays off until it is stored as true.
        val useFingerprintStatus = value[SettingsDataStoreImpl.USE_FINGERPRINT_KEY] ?: false
        collector.emit(useFingerprintStatus)
    }
}
