/*
 * Turns a preferences flow into a Boolean flow of the HUMO Pay tokens-end flag.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HumoPayTokensEndFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This suspends until the upstream flow completes or the collecting coroutine is
        // cancelled.
        flow.collect(HumoPayTokensEndCollector(collector))
    }
}
