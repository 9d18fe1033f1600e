/*
 * Resolves a device position as a GeoPoint. It first asks the fused client for a one-shot current
 * fix and converts it. If that yields no GeoPoint, or the call fails with anything other than a
 * permission or cancellation error, it subscribes to repeated updates on the main looper. It then
 * resumes once LocationUtils.shouldUseLocation accepts the best fix collected so far, or returns
 * null after the timeout. The callback is removed on every exit path, and the resume helpers check
 * isActive so only the first outcome reaches the caller.
 */
package uz.myid.android.sdk

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import location.GeoPoint

/**
 * When this elapses, withTimeoutOrNull cancels the wait: the cancellation handler removes the
 * callback and the fallback returns null.
 */
private const val LOCATION_UPDATE_TIMEOUT_MS = 30_000L
private const val LOCATION_UPDATE_INTERVAL_MS = 2_000L
/**
 * After this many deliveries updates stop, so if none was accepted the fallback only ends at the
 * timeout.
 */
private const val LOCATION_UPDATE_MAX_ATTEMPTS = 3

internal class FusedLocationSource(
    private val fusedClient: FusedLocationProviderClient
) : SessionSource {

    override suspend fun fetchSession(priority: LocationPriority): GeoPoint? {
        val nativePriority = LocationUtils.getPriorityCode(priority)

        return try {
            val currentLocation = fusedClient.getCurrentLocation(nativePriority, null).await()
            // Without a usable current fix, fall back to active location updates.
            when {
                // toLatLng can return null for a delivered fix, which also triggers the fallback.
                currentLocation != null -> LocationUtils.toLatLng(currentLocation) ?: awaitLocationWithTimeout(nativePriority)
                else -> awaitLocationWithTimeout(nativePriority)
            }
        } catch (error: SecurityException) {
            // Permission errors reach the caller instead of being retried through the update path.
            throw error
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation, and a cancelled task from await, are not turned
            // into a retry.
            throw error
        } catch (error: Exception) {
            // Errors raised inside the fallback itself propagate from here.
            awaitLocationWithTimeout(nativePriority)
        }
    }

    override suspend fun clearSession(): GeoPoint? {
        return runCatching {
            // Null when there is no cached fix; runCatching also turns any thrown error into null.
            fusedClient.lastLocation.await()?.let(LocationUtils::toLatLng)
        }.getOrNull()
    }

    private suspend fun awaitLocationWithTimeout(priority: Int): GeoPoint? =
        withTimeoutOrNull(LOCATION_UPDATE_TIMEOUT_MS) {
            suspendCancellableCoroutine { cont ->
                val wait = priority == Priority.PRIORITY_HIGH_ACCURACY
                val request = LocationRequest.Builder(priority, LOCATION_UPDATE_INTERVAL_MS)
                    .setWaitForAccurateLocation(wait)
                    .setMaxUpdates(LOCATION_UPDATE_MAX_ATTEMPTS)
                    .build()
                // Shared with the callback, which runs on the main looper.
                var bestLocation: Location? = null
                var receivedLocations = 0
                val callback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        bestLocation = LocationUtils.chooseLocation(result, bestLocation)
                        // Each callback counts at least one: a result with 2 locations adds 2, an
                        // empty one adds 1.
                        receivedLocations += result.locations.size.coerceAtLeast(1)
                        if (!LocationUtils.shouldUseLocation(wait, bestLocation, receivedLocations)) {
                            return
                        }
                        // Unregistered before resuming, so no later delivery reaches a finished
                        // continuation.
                        fusedClient.removeLocationUpdates(this)
                        cont.resumeWithLocation(bestLocation)
                    }
                }

                startLocationUpdates(request, callback, cont)

                // Runs on the timeout and on outside cancellation alike.
                cont.invokeOnCancellation {
                    fusedClient.removeLocationUpdates(callback)
                }
            }
        }

    private fun startLocationUpdates(
        request: LocationRequest,
        callback: LocationCallback,
        cont: CancellableContinuation<GeoPoint?>
    ) {
        try {
            fusedClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
                .addOnFailureListener { error ->
                    fusedClient.removeLocationUpdates(callback)
                    // Asynchronous registration failure is surfaced as an exception from the
                    // suspended call.
                    cont.resumeWithError(error)
                }
        } catch (error: SecurityException) {
            // A synchronous permission error is handled the same way as an asynchronous failure.
            fusedClient.removeLocationUpdates(callback)
            cont.resumeWithError(error)
        }
    }

    private fun CancellableContinuation<GeoPoint?>.resumeWithError(error: Throwable) {
        // Skipped when the continuation already resumed or was cancelled, since resuming twice
        // would throw.
        if (isActive) {
            resumeWithException(error)
        }
    }

    private fun CancellableContinuation<GeoPoint?>.resumeWithLocation(location: Location?) {
        if (!isActive) return

        if (location != null) {
            // A null result from toLatLng resumes with null rather than an error.
            resume(LocationUtils.toLatLng(location)) { _, _, _ -> }
        } else {
            // Reached when the acceptance check passed with no fix chosen.
            resumeWithError(IllegalArgumentException("Active location update returned null"))
        }
    }

}
