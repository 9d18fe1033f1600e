/*
 * Cold Boolean flow: each collect call subscribes to the Preferences flow through a new
 * FirstTimeOpenDemoScreenCollector that wraps the caller's collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeOpenDemoScreenFlow constructor(
    private val `$this_map`: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        `$this_map`.collect(FirstTimeOpenDemoScreenCollector(collector))
    }
}
