/*
 * Maps each Preferences snapshot from upstream to a birth date Long by wrapping the downstream
 * collector in a BirthDateFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BirthDateFlow(private val upstream: Flow<Preferences>) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(
            BirthDateFlowCollector(
                downstream = collector,
            )
        )
    }
}
