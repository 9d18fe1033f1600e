/*
 * Connects the address map screen to location access: it builds a location controller from the
 * callbacks, requests location automatically once a pending request meets granted permission, and
 * routes the current-location button through the controller's user-action request.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AddressMapRoute(
    uiState: AddressMapUiState,
    actions: AddressMapActions,
    cameraCallbacks: AddressMapCameraCallbacks,
    locationCallbacks: AddressMapLocationAccessCallbacks
) {
    val locationAccessController = rememberAddressLocationAccessController(
        locationCallbacks.onLocationReceived,
        locationCallbacks.onLocationUnavailable
    )

    LaunchedEffect(
        uiState.pendingCurrentLocationRequest,
        locationAccessController.state
    ) {
        if (uiState.pendingCurrentLocationRequest && locationAccessController.state == AddressLocationPermissionState.Granted) {
            // The pending flag is consumed only when requestAuto reports success, so a failed
            // attempt stays pending and is retried when either effect key changes.
            if (locationAccessController.requestAuto()) {
                locationCallbacks.onPendingCurrentLocationRequestConsumed()
            }
        }
    }

    AddressMapScreen(
        state = uiState,
        actions = actions.copy(
            onCurrentLocationClick = locationAccessController::requestFromUserAction
        ),
        cameraCallbacks = cameraCallbacks
    )
}
