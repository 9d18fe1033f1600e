/*
 * Turns a Preferences flow into a Boolean flow by collecting the source through
 * ClickBusinessHintShowedCollector, so each upstream snapshot yields one flag.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickBusinessHintShowedFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ClickBusinessHintShowedCollector(collector))
    }
}
