package uz.myid.android.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices

internal object LocationPermissions {

    /**
     * Fine and coarse are checked and requested together; holding either one counts as location
     * access.
     */
    private val LOCATION_PERMISSIONS = setOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * Remembers a location access controller.
     *
     * @param onSettingsRequired callback invoked when the controller reports that location settings are required
     * @param onRequested callback invoked when the controller reports a location request
     * @return the remembered [PaymentStateController]
     */
    @Composable
    fun rememberAddressLocationAccessController(
        onSettingsRequired: () -> Unit,
        onRequested: () -> Unit,
    ): PaymentStateController = rememberLocationAccessController(
        onSettingsRequired = onSettingsRequired,
        onRequested = onRequested,
    )

    /**
     * Remembers a location access controller together with its permission, location settings and
     * app settings launchers, and reacts to every state change of the controller.
     *
     * @param onSettingsRequired callback invoked when the controller reports that location settings are required
     * @param onRequested callback invoked when the controller reports a location request
     * @return the remembered [PaymentStateController]
     */
    @Composable
    private fun rememberLocationAccessController(
        onSettingsRequired: () -> Unit,
        onRequested: () -> Unit,
    ): PaymentStateController {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // rememberUpdatedState lets the effect below call the newest callbacks without restarting
        // when the caller passes new lambdas.
        val onSettingsRequiredState = rememberUpdatedState(onSettingsRequired)
        val onRequestedState = rememberUpdatedState(onRequested)
        // Rebuilt only when the context changes, which keeps the controller below from being
        // recreated on every recomposition.
        val settingsClient = remember(context) {
            SettingsClientWrapper(
                LocationServices.getSettingsClient(context)
            )
        }
        // A change in any key creates a new controller, and the old controller's state is lost.
        val controller = remember(context, settingsClient, scope) {
            PaymentStateController(context, settingsClient, scope)
        }

        val locationPermissionLauncher = rememberLauncher(
            PermissionRequestContract(),
        ) { permissions ->
            controller.onPermissionResult(permissions.toPermissionResult())
        }
        val locationSettingsLauncher = rememberLauncher(
            SettingsRequestContract(),
        ) { result ->
            controller.onLocationSettingsResult(result.resultCode == Activity.RESULT_OK)
        }
        val settingsDialogLauncher = rememberLauncher(
            PermissionRequestLauncher(),
        ) { _ ->
            controller.onReturnedFromSettings()
        }

        // The dialog stays composed for as long as the state is PermissionStateUnknown and
        // disappears when the state changes.
        if (controller.getState() == PermissionStateUnknown) {
            LocationPermissionSettingsDialog(
                onOpenSettings = {
                    controller.onOpenPermissionSettings()
                    settingsDialogLauncher.launch(Unit)
                },
                onDismiss = controller::onPermissionSettingsDismissed,
            )
        }

        // Keyed on the state, so the effect restarts on each change and does not run again while
        // the state stays the same.
        LaunchedEffect(controller.getState()) {
            val state = controller.getState()
            when (state) {
                // These states need no side effect here; Unknown is served by the dialog above.
                PermissionStateIdle, PermissionStateUnknown, PermissionStateGranted -> Unit
                PermissionStateSettingsRequired -> {
                    onSettingsRequiredState.value.invoke()
                    controller.onStateHandled()
                }

                PermissionStateRequested -> {
                    onRequestedState.value.invoke()
                    controller.onStateHandled()
                }

                is PermissionStateError -> runCatching {
                    locationSettingsLauncher.launch(state.request)
                }.onFailure {
                    controller.onLocationSettingsFailed()
                }

                is PermissionStateDenied -> locationPermissionLauncher.launch(
                    getLocationPermissions().toTypedArray()
                )
            }
        }

        return controller
    }

    /**
     * Dialog that offers to open the permission settings.
     *
     * @param onOpenSettings callback invoked when the user chooses to open the settings
     * @param onDismiss callback invoked when the dialog is dismissed
     */
    @Composable
    fun LocationPermissionSettingsDialog(
        onOpenSettings: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        ConfirmDialog(
            title = stringResource(R.string.location_permission_settings_title),
            onDismissRequest = onDismiss,
            onConfirm = onOpenSettings,
            confirmText = stringResource(R.string.location_permission_settings_confirm),
            dismissText = stringResource(R.string.location_permission_settings_dismiss),
        )
    }

    /**
     * Returns true when the host activity should show a rationale for at least one precise or
     * approximate location permission.
     *
     * @param context current Android context used to find the host activity
     * @return true when a rationale should be shown, false when there is none or no activity was found
     */
    fun hasLocationAccess(context: Context): Boolean =
        hasAnyLocationPermissionInActivity(context)

    /**
     * Checks whether the supplied precise OR approximate permission map contains a location grant.
     *
     * @param permissions current permission results keyed by Android permission string
     * @return true when either [Manifest.permission.ACCESS_FINE_LOCATION] or
     * [Manifest.permission.ACCESS_COARSE_LOCATION] is granted
     */
    fun isAnyLocationPermissionGranted(permissions: Map<String, Boolean>): Boolean =
        LOCATION_PERMISSIONS.any { permissions[it] == true }

    /**
     * Returns the full location permission set used by the flow.
     *
     * @return set of precise and approximate Android location permissions
     */
    fun getLocationPermissions(): Set<String> = LOCATION_PERMISSIONS

    /**
     * Checks whether the supplied context already has any location permission through normal
     * Android [ContextCompat] checks.
     *
     * @param context base context used to query package permission state
     * @return true when at least one location permission is already granted
     */
    fun hasLocationPermission(context: Context): Boolean = checkLocationPermission(context)

    /**
     * Determines whether the permission set should be requested.
     *
     * @param state current permission state with the request flag and the last request time
     * @param hasPermission whether any location permission is already granted
     * @return true when a system dialog should be launched for the next permission attempt
     */
    fun isLocationRequestNeeded(
        state: PermissionStateDenied,
        hasPermission: Boolean,
    ): Boolean {
        return shouldRequestLocation(state, hasPermission)
    }

    /**
     * Checks whether the last request happened less than 300 ms ago.
     *
     * @param state current permission state with the request flag and the last request time
     * @return true if the last request was recent
     */
    fun isThrottled(state: PermissionStateDenied): Boolean {
        return wasCheckedRecently(state)
    }

    /**
     * Unwraps nested ContextWrappers until an Activity is found; returns null when the chain ends
     * without one, such as an application context.
     */
    private tailrec fun findActivity(context: Context): Activity? =
        when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }

    private fun checkLocationPermission(context: Context): Boolean =
        LOCATION_PERMISSIONS.any {
            // A single granted permission is enough, so a coarse-only grant also returns true.
            ContextCompat.checkSelfPermission(
                context,
                it,
            ) == PackageManager.PERMISSION_GRANTED
        }

    private fun hasAnyLocationPermissionInActivity(context: Context): Boolean {
        // The rationale check needs an Activity, so without one this reports false.
        val activity = findActivity(context) ?: return false
        return LOCATION_PERMISSIONS.any { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }

    private fun Map<String, Boolean>.toPermissionResult(): PermissionResult {
        // An empty result map becomes Cancelled, so Denied always means a non-empty map where
        // neither location permission is true.
        if (isEmpty()) return PermissionResult.Cancelled
        return when (isAnyLocationPermissionGranted(this)) {
            true -> PermissionResult.Granted
            false -> PermissionResult.Denied
        }
    }

    /**
     * All three must hold: no request made yet, no permission held, and at least 300 ms since the
     * last request.
     */
    private fun shouldRequestLocation(
        state: PermissionStateDenied,
        hasPermission: Boolean,
    ) = !state.requested && !hasPermission && !wasCheckedRecently(state)

    private fun wasCheckedRecently(state: PermissionStateDenied): Boolean {
        // elapsedRealtime is monotonic, so wall-clock changes cannot affect the throttle. With
        // requestedAt 10000 and now 10250, the difference is 250, so the check is throttled; at
        // 10300 it is not.
        return SystemClock.elapsedRealtime() - state.requestedAt < 300L
    }
}
