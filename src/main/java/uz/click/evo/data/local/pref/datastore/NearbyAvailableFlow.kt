/*
 * Turns the upstream Preferences stream into a Boolean stream of the nearby-available flag,
 * leaving the mapping to NearbyAvailableFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NearbyAvailableFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    /**
     * Each collection subscribes to upstream anew and emits once per upstream snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .collect(
                NearbyAvailableFlowCollector(
                    collector = collector
                )
            )
    }
}
