/*
 * Turns a Preferences stream into a Boolean flow; each collect call starts a fresh collection of
 * the wrapped flow via IsPremiumRenewFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsPremiumRenewFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsPremiumRenewFlowCollector(collector))
    }

}
