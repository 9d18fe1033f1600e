/*
 * Adapts a Preferences flow into a Set<String> flow, and each collection wraps the caller's
 * collector in a new FavoriteServicesCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteServicesFlow(private val upstream: Flow<Preferences>) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(FavoriteServicesCollector(collector))
    }
}
