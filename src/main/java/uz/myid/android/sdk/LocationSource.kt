package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import location.GeoPoint

/**
 * The device's location for a mini app's page (InitBridgeMethod's capabilities, LocationRequestHandler's
 * getLocation): the platform's LocationManager, its last fix of the provider the priority names or, with none,
 * the next one. The caller holds the location permission.
 */
@SuppressLint("MissingPermission")
class LocationSource(private val context: Context) : SessionSource {

    private val manager: LocationManager
        get() = context.getSystemService(LocationManager::class.java)

    /** getLocation is offered when the device has a location provider. */
    fun supportedSources(): Boolean = manager.allProviders.isNotEmpty()

    override suspend fun fetchSession(priority: LocationPriority): GeoPoint? {
        val provider = if (priority == LocationPriority.HIGH) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        manager.getLastKnownLocation(provider)?.let { return LocationUtils.toLatLng(it) }
        return suspendCancellableCoroutine { cont ->
            LocationManagerCompat.getCurrentLocation(manager, provider, null as CancellationSignal?, ContextCompat.getMainExecutor(context)) {
                cont.resume(it?.let(LocationUtils::toLatLng))
            }
        }
    }

    override suspend fun clearSession(): GeoPoint? =
        manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let(LocationUtils::toLatLng)
}
