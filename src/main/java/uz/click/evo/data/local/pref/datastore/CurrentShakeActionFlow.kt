/*
 * Exposes the stored current shake action as a cold Flow of nullable values, reading the key from
 * each Preferences snapshot that the upstream emits.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentShakeActionFlow(
    private val upstream: Flow<Preferences>
) : Flow<Any?> {

    /**
     * Each collection subscribes to upstream anew and wraps the downstream collector, so each
     * snapshot yields one emission, repeats included.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream
            .collect(
                CurrentShakeActionFlowCollector(
                    collector = collector
                )
            )
    }
}
