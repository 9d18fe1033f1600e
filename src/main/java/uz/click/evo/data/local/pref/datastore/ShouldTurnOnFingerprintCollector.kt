/*
 * Maps every preferences snapshot to the should-turn-on-fingerprint flag and forwards it
 * downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShouldTurnOnFingerprintCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to true when the key is absent, unlike UseFingerprintCollector, which defaults
        // to false.
        val shouldTurnOnFingerprint =
            value[SettingsDataStoreImpl.SHOULD_TURN_ON_FINGERPRINT_KEY] ?: true
        collector.emit(shouldTurnOnFingerprint)
    }
}
