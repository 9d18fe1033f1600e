/*
 * Fetches one current device location through Google Play services' fused location client and
 * returns it to a suspending caller. It returns null when permission is missing, the fix is null,
 * or the task fails or is cancelled. requestLocation makes a new CancellationTokenSource for each
 * call and stores it in a shared field, so cancelAll can cancel the pending request. Each
 * completion path clears that field only if it still holds its own source. A successful fix is
 * also cached, and getLastKnownLocation returns that cache without querying the client.
 */
package uz.click.sdui.map

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import uz.click.sdui.utils.LogManager
import androidx.core.content.PermissionChecker

class FusedLocationProvider(context: Context) : LocationProvider {

    companion object {
        private const val TAG = "FusedLocationProvider"
        /**
         * Overall limit of 30,000 ms for one request, passed to setDurationMillis.
         */
        private const val TIMEOUT: Long = 1000 * 30
        /**
         * A cached fix up to 5,000 ms old may be returned instead of a fresh one.
         */
        private const val MAX_AGE: Long = 1000 * 5
        private const val PRIORITY: Int = Priority.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Keeps the application context, so a passed Activity is not retained by this object.
     */
    private val context = context.applicationContext
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }
    /**
     * Holds only the most recent request's source, because every requestLocation call replaces it;
     * cancelAll therefore reaches only the latest request.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null
    /**
     * Set only on a non-null fix; stays null until the first success and is never cleared here.
     */
    private var lastLocation: LocationProvider.LocationCoordinates? = null

    /**
     * Check if location permissions are granted
     */
    private fun hasLocationPermission(): Boolean {
        // Either fine or coarse permission is enough; coarse alone returns true.
        return PermissionChecker.checkSelfPermission(
            context, android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED ||
                PermissionChecker.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * Cancel all pending location requests
     */
    override fun cancelAll() {
        LogManager.log(TAG, "cancelAll")
        // Cancelling the token ends the pending client task, whose cancel path resumes its caller
        // with null.
        cancellationTokenSource?.cancel()
        cancellationTokenSource = null
    }

    /**
     * Get last known location
     */
    override fun getLastKnownLocation(): LocationProvider.LocationCoordinates? {
        LogManager.log(TAG, "getLastKnownLocation")
        // No client call is made, so this is null until a requestLocation call has succeeded.
        return lastLocation
    }

    /**
     * Request current location point
     */
    @SuppressLint("MissingPermission")
    override suspend fun requestLocation(): LocationProvider.LocationCoordinates? =
        suspendCancellableCoroutine { continuation ->
            LogManager.log(TAG, "Requesting location")

            // Without permission the caller gets null at once; no token is created and the shared
            // field is left as it was.
            if (!hasLocationPermission()) {
                LogManager.log(TAG, "Location permission not granted")
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            val tokenSource = CancellationTokenSource()
            // A previous source still stored here is overwritten without being cancelled.
            cancellationTokenSource = tokenSource
            // An ended request clears the shared field only while it still holds this request's source.
            fun releaseTokenSource() {
                // The identity check stops a finished older request from wiping a newer request's
                // source.
                if (cancellationTokenSource === tokenSource) cancellationTokenSource = null
            }

            // Create location request with timeout
            val locationRequest = CurrentLocationRequest.Builder()
                .setPriority(PRIORITY)
                .setDurationMillis(TIMEOUT)
                .setMaxUpdateAgeMillis(MAX_AGE)
                .build()

            try {
                // Asynchronous outcomes arrive through the listeners below; the try only covers a
                // SecurityException thrown synchronously by this call.
                fusedLocationClient.getCurrentLocation(
                    locationRequest,
                    tokenSource.token
                ).addOnSuccessListener { location ->
                    if (location != null) {
                        LogManager.log(TAG, "Location received: ${location.latitude}, ${location.longitude}")
                        val locationPoint = LocationProvider.LocationCoordinates(
                            latitude = location.latitude,
                            longitude = location.longitude
                        )
                        // The cache is updated before resuming, so getLastKnownLocation sees the
                        // new point as soon as the caller continues.
                        lastLocation = locationPoint
                        continuation.resume(locationPoint)
                    } else {
                        LogManager.log(TAG, "Location is null")
                        continuation.resume(null)
                    }
                    // Released after resuming on both the non-null and the null branch.
                    releaseTokenSource()
                }.addOnFailureListener { exception ->
                    LogManager.log(TAG, "Failed to get current location:: ${exception.message}")
                    continuation.resume(null)
                    releaseTokenSource()
                }.addOnCanceledListener {
                    LogManager.log(TAG, "Location request was cancelled")
                    continuation.resume(null)
                    releaseTokenSource()
                }

                // Handle coroutine cancellation
                continuation.invokeOnCancellation {
                    LogManager.log(TAG, "Coroutine cancelled - cancelling location request")
                    tokenSource.cancel()
                    releaseTokenSource()
                }

            } catch (e: SecurityException) {
                LogManager.log(TAG, "Security exception when requesting location:: ${e.message}")
                // The thrown exception means no listener will fire, so the caller is resumed here.
                continuation.resume(null)
                releaseTokenSource()
            }
        }

}
