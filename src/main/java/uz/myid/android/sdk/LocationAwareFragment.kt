/*
 * Adds location handling to a screen base class using the fused location provider from Google Play
 * services. A permission request through PermissionHelper and LocationPermissionCallback leads to
 * prepareLocationSettings, which lazily builds the callback, the request and the settings objects,
 * then runs checkLocationSettings. A successful check starts updates. A failed check opens either
 * the system resolution dialog or the settings launcher, and their results re-enter the settings
 * check. fetchLastLocation instead goes through onComplete, which falls back to the location saved
 * in userLocationStorageLegacy. GPS state and permission are folded into one flag, reported to
 * onGpsStateChanged only when it changes, and kept current by a provider receiver that lives
 * between onStart and onStop.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.onStart

import android.Manifest
import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.annotation.CallSuper
import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import uz.click.evo.utils.dialogs.EvoAlertDialog

abstract class LocationAwareFragment<B : ViewBinding>(
    bindingInflater: (LayoutInflater) -> B
) : BaseActivity2<B>(bindingInflater),
    OnCompleteListener<Location>,
    OnSuccessListener<LocationSettingsResponse>,
    OnFailureListener {

    /**
     * Written only in onComplete, from a successful last-location task.
     */
    private var lastLocation: Location? = null
    /**
     * This and the three fields below are built once by prepareLocationSettings and reused on
     * later calls; startLocationUpdates and removeLocationUpdates quietly return while the
     * callback or the request is still null.
     */
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var settingsClient: SettingsClient? = null
    private var settingsRequest: LocationSettingsRequest? = null

    /**
     * Set after the first fix from the update callback and never reset, so onComplete ignores any
     * later last-known result rather than overriding a GPS fix.
     */
    private var locationReceived = false
    /**
     * Cached GPS provider state, re-read in onCreate, onStart, the provider receiver and the
     * settings launcher result.
     */
    private var gpsEnabled = false

    /**
     * True while a one-shot request is waiting for its first fix.
     */
    private var oneShotPending = false

    /**
     * Keeps a second resolution dialog from launching while one is shown; resolutionLauncher
     * clears it when its result arrives.
     */
    private var resolutionPending = false
    /**
     * Null until the first updateGpsState call, so that first call always notifies
     * onGpsStateChanged.
     */
    private var lastPermissionState: Boolean? = null

    open val isResolutionPending: Boolean
        get() = resolutionPending

    /**
     * Created on first use rather than during construction; NONE mode adds no locking, so it
     * relies on access from one thread.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy(LazyThreadSafetyMode.NONE) {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val locationManager: LocationManager by lazy(LazyThreadSafetyMode.NONE) {
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * On a provider change it refreshes gpsEnabled and reports the combined state. With GPS on and
     * permission held, it also saves the last known location to storage, without calling
     * onLocationUpdated.
     */
    private val providerChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || intent.action == null) return
            // The filter registered in onStart admits a second action; only PROVIDERS_CHANGED gets
            // past this check.
            if (!Regex("android.location.PROVIDERS_CHANGED").matches(intent.action!!)) return
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            updateGpsState()
            if (gpsEnabled && hasLocationPermission()) {
                fusedLocationClient.lastLocation.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        userLocationStorageLegacy.saveLocation(
                            task.result!!.latitude,
                            task.result!!.longitude
                        )
                    }
                }
            }
        }
    }

    /**
     * One-shot suppression: disableDialog clears it, and the next showPermissionRationale skips
     * the dialog and sets it back to true.
     */
    private var dialogEnabled = true

    /**
     * Registered at construction because activity-result launchers must be registered before the
     * screen starts; the result value is ignored and onLocationPermissionGranted runs either way.
     */
    private val locationPermissionLauncher = registerForActivityResult(LocationPermissionContract()) {
        onLocationPermissionGranted()
    }

    /**
     * Whatever the contract returns, GPS state is re-read from LocationManager, and the settings
     * flow restarts only if GPS is now on.
     */
    private val settingsLauncher = registerForActivityResult(RequestPermissionContract()) {
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        updateGpsState()
        if (gpsEnabled) {
            prepareLocationSettings()
        }
    }

    /**
     * RESULT_OK re-runs the settings check, which leads to onSuccess and updates; RESULT_CANCELED
     * reports onLocationSettingsDisabled; any other code only clears the pending flag.
     */
    private val resolutionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        resolutionPending = false
        when (it.resultCode) {
            Activity.RESULT_OK -> checkLocationSettings()
            Activity.RESULT_CANCELED -> onLocationSettingsDisabled()
        }
    }

    /**
     * Receives every fix; source tells whether it came from live updates, the last known location
     * or the stored one.
     */
    protected abstract fun onLocationUpdated(
        latitude: Double,
        longitude: Double,
        source: LocationSource2
    )

    /**
     * Handles the task from fetchLastLocation. A failed task and a null result are treated alike:
     * the stored location is reported if one is known, otherwise onLocationFailed runs. A real
     * last location is reported as LOCATION_LAST_KNOWN but, unlike GPS fixes, is not saved to
     * storage.
     */
    @CallSuper
    override fun onComplete(task: Task<Location>) {
        if (locationReceived) {
            return
        }
        if (!task.isSuccessful) {
            if (!userLocationStorageLegacy.isLocationUnknown) {
                onLocationUpdated(userLocationStorageLegacy.latitude, userLocationStorageLegacy.longitude, LocationSource2.LOCATION_FROM_PREF)
            } else {
                onLocationFailed()
            }
        } else {
            if (task.result == null) {
                if (!userLocationStorageLegacy.isLocationUnknown) {
                    onLocationUpdated(userLocationStorageLegacy.latitude, userLocationStorageLegacy.longitude, LocationSource2.LOCATION_FROM_PREF)
                } else {
                    onLocationFailed()
                }
            } else {
                lastLocation = task.result
                lastLocation?.let { onLocationUpdated(it.latitude, it.longitude, LocationSource2.LOCATION_LAST_KNOWN) }
            }
        }
    }

    /**
     * Reads the provider state before base setup and reports the combined flag after it, so the
     * first onGpsStateChanged comes once creation is done.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        gpsEnabled = locationManager.isProviderEnabled("gps")
        super.onCreate(savedInstanceState)
        updateGpsState()
    }

    @CallSuper
    fun createLocationCallback() {
        // Each result is reported as LOCATION_FROM_GPS, saved to storage and marks
        // locationReceived. On one-shot screens the first fix clears oneShotPending and removes
        // updates, so onStart will not restart them.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // A result with no last location is skipped, and nothing is saved.
                val location: Location = locationResult.lastLocation ?: return
                onLocationUpdated(location.latitude, location.longitude, LocationSource2.LOCATION_FROM_GPS)
                userLocationStorageLegacy.saveLocation(location.latitude, location.longitude)
                locationReceived = true
                if (!isLocationUpdatesRequired) {
                    oneShotPending = false
                    removeLocationUpdates()
                }
            }
        }
    }

    /**
     * High accuracy with a 5000 ms interval and a 2500 ms floor: fixes normally arrive about every
     * 5 s, but never faster than every 2.5 s.
     */
    fun createLocationRequest() {
        locationRequest = LocationRequest.Builder(
            PRIORITY_HIGH_ACCURACY,
            5000L
        ).setMinUpdateIntervalMillis(2500L).build()
    }

    /**
     * Both fine and coarse must be granted; holding coarse alone counts as no permission here and
     * everywhere this check gates work.
     */
    fun hasLocationPermission(): Boolean {
        val fine = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return fine && coarse
    }

    /**
     * Called from onSuccess; overrides must call super, or updates never start.
     */
    @SuppressLint("MissingPermission")
    @CallSuper
    open fun onLocationSettingsSuccess(locationSettingsResponse: LocationSettingsResponse) {
        onSettingsSatisfied()
        startLocationUpdates()
    }

    @CallSuper
    override fun onSuccess(result: LocationSettingsResponse) {
        onLocationSettingsSuccess(result)
    }

    /**
     * Expects the ApiException from the settings task. RESOLUTION_REQUIRED notifies the subclass
     * and shows the system dialog, and falls back to the last known location if the intent cannot
     * be sent. SETTINGS_CHANGE_UNAVAILABLE opens the settings launcher. Other codes are ignored.
     */
    @SuppressLint("MissingPermission")
    @CallSuper
    override fun onFailure(exception: Exception) {
        val statusCode = (exception as ApiException).statusCode
        when (statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                onResolutionRequired()
                val resolvable = exception as ResolvableApiException
                val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution).build()
                // onResolutionRequired above still fires on every failure, even while a dialog is
                // already pending.
                if (!resolutionPending) {
                    resolutionPending = true
                    resolutionLauncher.launch(intentSenderRequest)
                }
            } catch (ignored: IntentSender.SendIntentException) {
                fetchLastLocation()
            }

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> settingsLauncher.launch()
            else -> Unit
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Does nothing without permission. The listener is scoped to this activity, so the result is
     * dropped if the activity stops first.
     */
    @RequiresPermission(allOf = [permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION])
    fun fetchLastLocation() {
        if (hasLocationPermission()) {
            fusedLocationClient.lastLocation.addOnCompleteListener(this, this)
        }
    }

    /**
     * Safe to call repeatedly: objects that already exist are reused, and only the settings check
     * runs again. Does nothing without permission.
     */
    @RequiresPermission(allOf = [permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION])
    fun prepareLocationSettings() {
        if (hasLocationPermission()) {
            if (locationCallback == null) createLocationCallback()
            if (locationRequest == null) createLocationRequest()
            if (settingsRequest == null) {
                settingsRequest =
                    LocationSettingsRequest.Builder().addLocationRequest(locationRequest ?: return).build()
            }
            if (settingsClient == null) settingsClient = LocationServices.getSettingsClient(this)
            checkLocationSettings()
        }
    }

    /**
     * Does nothing until prepareLocationSettings has built the client and the request; results
     * arrive in onSuccess or onFailure, scoped to this activity.
     */
    @RequiresPermission(allOf = [permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION])
    private fun checkLocationSettings() {
        if (settingsClient != null && settingsRequest != null) {
            settingsClient!!.checkLocationSettings(settingsRequest!!)
                ?.addOnSuccessListener(this, this)
                ?.addOnFailureListener(this, this)
        }
    }

    /**
     * Delivers fixes on the main looper. Returns before touching oneShotPending if the request or
     * the callback is missing. Screens without continuous updates get oneShotPending = true, so a
     * stop/start before the first fix resumes them.
     */
    @RequiresPermission(allOf = [permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION])
    fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(
            locationRequest ?: return,
            locationCallback ?: return,
            Looper.getMainLooper()
        )
        oneShotPending = !isLocationUpdatesRequired
    }

    /**
     * Uses the same launcher as the SETTINGS_CHANGE_UNAVAILABLE branch of onFailure, so its result
     * path is identical.
     */
    fun launchLocationSettings() {
        settingsLauncher.launch()
    }

    @CallSuper
    @RequiresPermission(allOf = [permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION])
    override fun onStart() {
        // GPS may have been toggled while the screen was stopped, so the state is re-read before
        // reporting.
        gpsEnabled = locationManager.isProviderEnabled("gps")
        super.onStart()
        updateGpsState()
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        filter.addAction("android.intent.action.PROVIDER_CHANGED")

        ReceiverCompat.registerReceiverCompat(this, providerChangeReceiver, filter, true)
        // Resumes updates removed in onStop; one-shot screens resume only until their first
        // fix.
        if (isLocationUpdatesRequired || oneShotPending) {
            startLocationUpdates()
        }
    }

    /**
     * Mirrors onStart: the receiver is unregistered, and updates are removed on continuous screens
     * or on one-shot screens still waiting for a fix.
     */
    @CallSuper
    override fun onStop() {
        super.onStop()
        ReceiverCompat.unregisterReceiverSafely(this, providerChangeReceiver)
        if (isLocationUpdatesRequired || oneShotPending) removeLocationUpdates()
    }

    /**
     * Called when the rationale dialog's cancel button is pressed.
     */
    @CallSuper
    open fun onPermissionCanceled() = Unit

    /**
     * Called from LocationPermissionCallback.onDismiss.
     */
    @CallSuper
    open fun onPermissionDialogHidden() = Unit

    /**
     * Called when the user cancels the resolution dialog.
     */
    @CallSuper
    open fun onLocationSettingsDisabled() = Unit

    /**
     * Called before any attempt to show the resolution dialog.
     */
    @CallSuper
    open fun onResolutionRequired() = Unit

    /**
     * Called after the permission launcher returns, granted or not.
     */
    @CallSuper
    open fun onLocationPermissionGranted() = Unit

    /**
     * Called just before updates start after a passing settings check.
     */
    @CallSuper
    open fun onSettingsSatisfied() = Unit

    /**
     * Called when no last location exists and no stored one is known.
     */
    @CallSuper
    open fun onLocationFailed() = Unit

    /**
     * Confirmation leads to the full settings flow and live updates, not just a last-location
     * read.
     */
    fun requestLocationPermission() {
        requestPermissions(withSettings = true)
    }

    /**
     * withSettings picks what LocationPermissionCallback.onConfirm runs: prepareLocationSettings
     * when true, fetchLastLocation when false.
     */
    fun requestPermissions(withSettings: Boolean) {
        PermissionHelper.requestFromActivity(
            this,
            arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION),
            LocationPermissionCallback(withSettings, this)
        )
    }

    fun disableDialog() {
        dialogEnabled = false
    }

    /**
     * Confirm launches the permission request and then dismisses; cancel dismisses and reports
     * onPermissionCanceled. While suppressed by disableDialog, one call is skipped and suppression
     * is lifted.
     */
    @CallSuper
    open fun showPermissionRationale() {
        if (dialogEnabled) {
            val dialog = EvoAlertDialog.newInstance(
                title = getString(R.string.location_permission_title),
                errorButtonText = getString(R.string.location_permission_cancel),
                successButtonText = getString(R.string.location_permission_confirm)
            )
            dialog.listener = (object : DialogCallback2 {
                override fun onCancel() {
                    dialog.dismiss()
                    onPermissionCanceled()
                }

                override fun onSuccess() {
                    locationPermissionLauncher.launch()
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, dialog.tag)
        } else {
            dialogEnabled = true
        }
    }

    /**
     * False by default, which makes a screen one-shot: updates stop after the first GPS fix.
     */
    open val isLocationUpdatesRequired: Boolean
        get() = false

    /**
     * Same combination as updateGpsState, read live without notifying anyone.
     */
    val isLocationAvailable: Boolean
        get() = hasLocationPermission() && gpsEnabled

    open fun onGpsStateChanged(enabled: Boolean) = Unit

    // Notifies subclasses only when the combined permission/GPS state actually changes
    fun updateGpsState() {
        val enabled = hasLocationPermission() && gpsEnabled
        // Example: null to true notifies, true to true does not, and true to false notifies again.
        if (enabled != lastPermissionState) {
            onGpsStateChanged(enabled)
            lastPermissionState = enabled
        }
    }

    /**
     * Does nothing until a callback exists; it runs after a one-shot fix and in onStop.
     */
    @CallSuper
    fun removeLocationUpdates() {
        // The result of removing updates is not needed
        fusedLocationClient.removeLocationUpdates(locationCallback ?: return).addOnCompleteListener { }
    }

    companion object
}
