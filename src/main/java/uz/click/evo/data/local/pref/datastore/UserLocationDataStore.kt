/*
 * Contract for a stored location, with coordinate and unknown-flag flows for reading and suspend
 * setters for writing.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface UserLocationDataStore {
    val latitude: Flow<Double>
    val longitude: Flow<Double>
    val isLocationUnknown: Flow<Boolean>

    suspend fun saveLocation(lat: Double, long: Double)
    suspend fun setLatitude(value: Double)
    suspend fun setLongitude(value: Double)
}
