/*
 * Turns the upstream Preferences stream into a Boolean stream of the myself-active flag, one value
 * per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MyselfActiveFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    /**
     * Each collection subscribes to upstream anew through a new MyselfActiveFlowCollector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .collect(
                MyselfActiveFlowCollector(
                    collector = collector
                )
            )
    }
}
