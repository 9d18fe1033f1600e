/*
 * Declares stored coordinates, a derived unknown-location flag and a method saving both together.
 */
package uz.click.evo.data.local.pref.legacy

import javax.inject.Singleton

@Singleton
interface UserLocationStorageLegacy {
    var latitude: Double
    var longitude: Double
    val isLocationUnknown: Boolean

    fun saveLocation(lat: Double, longitude: Double)
}
