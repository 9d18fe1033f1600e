package uz.click.sdui.map

/**
 * Source of the device location for map screens.
 */
interface LocationProvider {

    data class LocationCoordinates(
        val latitude: Double,
        val longitude: Double
    )

    /** Cancels any location request in flight. */
    fun cancelAll()

    /** The last fix this provider received, or null. */
    fun getLastKnownLocation(): LocationCoordinates?

    /** Requests a fresh fix; null when none could be had. */
    suspend fun requestLocation(): LocationCoordinates?
}
