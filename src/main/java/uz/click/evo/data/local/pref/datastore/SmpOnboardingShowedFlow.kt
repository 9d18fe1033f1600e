/*
 * Wraps a Preferences flow so that every collection routes snapshots through
 * SmpOnboardingShowedCollector, producing a Boolean stream that defaults to false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmpOnboardingShowedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SmpOnboardingShowedCollector(collector))
    }
}
