/*
 * Wraps a Preferences stream as a Flow of Any; collecting it collects the wrapped flow through
 * PreferencesMappedFlowCollector, which decides each value passed downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesMappedFlow(private val flow: Flow<Preferences>) : Flow<Any> {
  
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(
            PreferencesMappedFlowCollector(collector)
        )
    }
}
