/*
 * Adapts the suspending location data store to the blocking legacy interface. Each read takes the
 * first value of the matching flow, and each write waits for the store call to finish.
 */
package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.UserLocationDataStore
import javax.inject.Singleton

@Singleton
class UserLocationStorageLegacyImpl(
    private val dataStoreStorage: UserLocationDataStore
) : UserLocationStorageLegacy {

    override var latitude: Double
        get() = runBlocking { dataStoreStorage.latitude.first() }
        set(value) {
            runBlocking { dataStoreStorage.setLatitude(value) }
        }

    override var longitude: Double
        get() = runBlocking { dataStoreStorage.longitude.first() }
        set(value) {
            runBlocking { dataStoreStorage.setLongitude(value) }
        }

    override val isLocationUnknown: Boolean
        get() = runBlocking { dataStoreStorage.isLocationUnknown.first() }

    override fun saveLocation(lat: Double, longitude: Double) {
        // One store call writes both coordinates instead of two separate setter calls.
        runBlocking { dataStoreStorage.saveLocation(lat, longitude) }
    }
}
