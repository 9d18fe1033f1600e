/*
 * Wraps a preferences flow so that collectors receive only the should-turn-on-fingerprint flag.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldTurnOnFingerprintFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every snapshot from the upstream flow produces exactly one Boolean for the given
        // collector.
        flow.collect(ShouldTurnOnFingerprintCollector(collector))
    }
}
