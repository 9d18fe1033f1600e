/*
 * Builds a Long flow of the callback-request time on top of a preferences flow.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeRequestedCallbackFlow(private val flow: Flow<Preferences>) :
    Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect call starts a new collection of the upstream flow, and every value goes
        // through the collector's -1L default.
        flow.collect(TimeRequestedCallbackCollector(collector))
    }
}
