/*
 * Turns a Preferences stream into a Boolean flow; every collect call runs a new collection of the
 * wrapped flow through IsUserProfileLoadedFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserProfileLoadedFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsUserProfileLoadedFlowCollector(collector))
    }

}
