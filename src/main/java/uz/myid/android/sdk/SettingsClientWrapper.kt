package uz.myid.android.sdk

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.tasks.await

/**
 * Whether the device's location settings let a location request through (LocationRequestHandler): with the
 * platform's location on, yes; else Play services' settings check, whose failure may carry the dialog that turns
 * location on (Resolvable).
 */
class SettingsClientWrapper(private val context: Context) {

    sealed interface SettingsResult {
        data object Success : SettingsResult
        class Resolvable(val exception: ResolvableApiException) : SettingsResult
        data object Unavailable : SettingsResult
    }

    suspend fun checkSettings(priority: LocationPriority): SettingsResult {
        if (LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java))) {
            return SettingsResult.Success
        }
        val request = LocationRequest.Builder(LocationUtils.getPriorityCode(priority), 5000L).build()
        return try {
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build()).await()
            SettingsResult.Success
        } catch (e: ResolvableApiException) {
            SettingsResult.Resolvable(e)
        } catch (e: ApiException) {
            SettingsResult.Unavailable
        }
    }
}
