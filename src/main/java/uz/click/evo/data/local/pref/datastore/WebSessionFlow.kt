/*
 * Exposes the web session entry of a Preferences stream as a flow; each collect call re-collects
 * the wrapped flow through WebSessionFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebSessionFlow(private val flow: Flow<Preferences>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(WebSessionFlowCollector(collector))
    }
}
