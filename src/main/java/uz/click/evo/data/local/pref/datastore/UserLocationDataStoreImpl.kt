/*
 * Keeps a location in a Preferences DataStore under two double keys. Both coordinate flows read
 * the same data stream, and the unknown flag combines them. saveLocation writes both keys in one
 * edit. Each single setter edits only its own key.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class UserLocationDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : UserLocationDataStore {

    private companion object {
        private val LATITUDE_KEY = doublePreferencesKey("latitude_latitude1")
        private val LONGITUDE_KEY = doublePreferencesKey("longitude_longitude1")
    }

    /**
     * A missing key reads as 0.0, so a location that was never saved comes out as (0.0, 0.0).
     */
    override val latitude: Flow<Double> = dataStore.data.map { prefs ->
        prefs[LATITUDE_KEY] ?: 0.0
    }

    override val longitude: Flow<Double> = dataStore.data.map { prefs ->
        prefs[LONGITUDE_KEY] ?: 0.0
    }

    // Location is treated as unknown while both coordinates are still at their 0.0 default
    override val isLocationUnknown: Flow<Boolean> = combine(latitude, longitude) { lat, lon ->
        lat == 0.0 && lon == 0.0
    }

    override suspend fun saveLocation(lat: Double, long: Double) {
        // Both keys change within one edit transaction, so a collector never sees just one
        // coordinate updated by this call.
        dataStore.edit { prefs ->
            prefs[LATITUDE_KEY] = lat
            prefs[LONGITUDE_KEY] = long
        }
    }

    override suspend fun setLatitude(value: Double) {
        dataStore.edit { prefs ->
            prefs[LATITUDE_KEY] = value
        }
    }

    override suspend fun setLongitude(value: Double) {
        dataStore.edit { prefs ->
            prefs[LONGITUDE_KEY] = value
        }
    }
}
