/*
 * Adapts a preferences flow into a Boolean flow by passing its snapshots through
 * AskNotificationPermissionAvailableCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AskNotificationPermissionAvailableFlow(private val flow: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(AskNotificationPermissionAvailableCollector(collector))
    }
}
