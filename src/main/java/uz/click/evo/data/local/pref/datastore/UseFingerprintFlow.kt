/*
 * Exposes the use-fingerprint flag as a Boolean flow over a preferences flow.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseFingerprintFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This suspends until the upstream completes, emitting one value for each snapshot it
        // receives.
        flow.collect(UseFingerprintCollector(collector))
    }
}
