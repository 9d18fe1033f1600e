/*
 * Turns the upstream Preferences stream into a Boolean stream of whether the shake action is
 * enabled, leaving the mapping to ShakeActionEnabledFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShakeActionEnabledFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    /**
     * Each collection subscribes to upstream anew and emits once per upstream snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .collect(
                ShakeActionEnabledFlowCollector(
                    collector = collector
                )
            )
    }
}
