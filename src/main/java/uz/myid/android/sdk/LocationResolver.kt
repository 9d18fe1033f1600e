/*
 * Supplies the device location as a LocationResult, reusing a recent successful point from an
 * in-memory cache before it asks the SessionSource. resolveLocation requests a high-priority fix
 * and caches any valid result along with its elapsed-realtime timestamp. findLocation calls
 * clearSession instead and never writes the cache. Both methods convert the GeoPoint through
 * toLocationResult and turn any failure other than cancellation into Unavailable.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import java.util.concurrent.CancellationException
import location.GeoPoint

class LocationResolver(
    private val locationSource: SessionSource,
) {
    /**
     * Only resolveLocation assigns this; a stale entry is not removed but simply ignored.
     */
    private var cache: CachedLocation? = null

    suspend fun resolveLocation(): LocationResult {
        getCachedLocation()?.let { addressPoint ->
            return LocationResult.Success(addressPoint)
        }

        val locationFix = runCatching {
            locationSource.fetchSession(LocationPriority.HIGH)
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            null
        } ?: return LocationResult.Unavailable

        return locationFix.toLocationResult().also { result ->
            if (result is LocationResult.Success) {
                cache = CachedLocation(
                    point = result.point,
                    cachedAtMillis = SystemClock.elapsedRealtime(),
                )
            }
        }
    }

    fun getCachedLocation(): AddressPoint? {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime does not change when the wall clock is adjusted. For example, a point
        // cached at 1,000 ms is still returned at 301,000 ms and dropped at 301,001 ms.
        return cache?.takeIf { it.isFresh(now) }?.point
    }

    suspend fun findLocation(): LocationResult {
        getCachedLocation()?.let { addressPoint ->
            return LocationResult.Success(addressPoint)
        }

        return runCatching { locationSource.clearSession() }
            .getOrElse { error ->
                if (error is CancellationException) throw error
                null
            }
            ?.toLocationResult()
            ?: LocationResult.Unavailable
    }

    fun GeoPoint.toLocationResult(): LocationResult {
        val addressPoint = AddressPoint(latitude, longitude)
        // Coordinates that fail the isValid check give Unavailable, so they never reach the cache.
        return if (addressPoint.isValid()) {
            LocationResult.Success(addressPoint)
        } else {
            LocationResult.Unavailable
        }
    }

    sealed interface LocationResult {
        data class Success(val point: AddressPoint) : LocationResult

        data object Unavailable : LocationResult
    }

    private data class CachedLocation(
        val point: AddressPoint,
        val cachedAtMillis: Long,
    ) {
        fun isFresh(now: Long): Boolean {
            // A cached location stays valid for five minutes
            return (now - cachedAtMillis) <= 300_000L
        }
    }

}
