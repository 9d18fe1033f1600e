/*
 * Maps each upstream Preferences snapshot to the raw status value through StatusFlowCollector,
 * typed Any? so the stored value's type is not narrowed.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFlow(private val upstream: Flow<Preferences>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            StatusFlowCollector(
                downstream = collector,
            )
        )
    }
}
