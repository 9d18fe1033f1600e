/*
 * Maps each Preferences snapshot to the stored favorite-service set and forwards it to the wrapped
 * downstream collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FavoriteServicesCollector(private val downstream: FlowCollector<Set<String>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields an empty set, so downstream gets a non-null value on every emit.
        val favorites = value[SettingsDataStoreImpl.FAVORITE_SERVICES_KEY] ?: setOf()
        downstream.emit(favorites)
    }
}
