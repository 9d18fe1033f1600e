/*
 * Maps each upstream Preferences snapshot to the stored patronym through PatronymFlowCollector;
 * collectors receive null while no patronym is stored.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PatronymFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            PatronymFlowCollector(
                downstream = collector,
            )
        )
    }
}
