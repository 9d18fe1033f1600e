/*
 * Turns the upstream Preferences stream into a Boolean stream of the gold theme flag, leaving the
 * per-snapshot mapping to GoldThemeFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoldThemeFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    /**
     * Collection is cold and suspends in the caller's coroutine until upstream completes or
     * throws.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream
            .collect(
                GoldThemeFlowCollector(
                    collector = collector
                )
            )
    }
}
