/*
 * Exposes the latitude and longitude stored in a preferences data store as flows, and writes both
 * in one edit. Each coordinate flow wraps the store's data flow with a collector that maps every
 * Preferences snapshot to one key's value, defaulting to 0.0 when the key is absent. The combined
 * flow is built from these two flows, so it emits whenever either of them emits, once both have
 * produced a value.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Reactive access to latitude / longitude coordinates in a preferences data store.
 *
 * @param source Data store holding the coordinates.
 */
internal class LocationFlow(private val source: DataStore<Preferences>) : LocationStorage {

    override val latitude: Flow<Double> = LatitudeFlow(source.data)
    override val longitude: Flow<Double> = LongitudeFlow(source.data)
    // Emits true while both coordinates are 0.0, which is also the value read for a missing one.
    override val locationFlow: Flow<Boolean> = combine(latitude, longitude) { latitude, longitude -> latitude == 0.0 && longitude == 0.0  }

    /**
     * Both keys are set inside one edit call, so a stored snapshot never pairs the new latitude
     * with the old longitude.
     */
    override suspend fun setCoordinates(latitude: Double, longitude: Double) {
        source.edit { it[latitudeKey] = latitude; it[longitudeKey] = longitude }
    }

    companion object {
        /**
         * These names are the storage keys themselves, so renaming them leaves coordinates saved
         * under the old names unread.
         */
        private val latitudeKey = doublePreferencesKey("latitude_latitude1")
        private val longitudeKey = doublePreferencesKey("longitude_longitude1")
    }

    /**
     * Each collector starts its own collection of the store's data. Every snapshot emits one
     * value, so snapshots that change other keys still emit the same latitude again.
     */
    private class LatitudeFlow(private val upstream: Flow<Preferences>) : Flow<Double> {
        override suspend fun collect(collector: FlowCollector<Double>) =
            upstream.collect(LatitudeCollector(collector))

        private class LatitudeCollector(private val downstream: FlowCollector<Double>) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) =
                downstream.emit(value[latitudeKey] ?: 0.0)
        }
    }

    /**
     * Same mapping as LatitudeFlow, but reading longitudeKey. The two wrappers differ only in the
     * key they read.
     */
    private class LongitudeFlow(private val upstream: Flow<Preferences>) : Flow<Double> {
        override suspend fun collect(collector: FlowCollector<Double>) =
            upstream.collect(LongitudeCollector(collector))

        private class LongitudeCollector(private val downstream: FlowCollector<Double>) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) =
                downstream.emit(value[longitudeKey] ?: 0.0)
        }
    }
}
