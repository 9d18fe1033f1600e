/*
 * Runs a location-permission and location-settings flow and exposes it as one Compose-observable
 * PermissionState that starts at PermissionStateGranted. request and onResume act only from that
 * starting value. requestPermission either moves on to a settings check or records
 * PermissionStateDenied. requestLocation sets Idle and then maps the asynchronous settings check
 * to a new state. The UI reports back through onPermissionResult, onResolutionResult, onDeclined
 * and onClosed, and reset or onRetry return the state to the starting value.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.SystemClock
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentStateController(
    private val context: Context,
    private val locationProvider: SettingsClientWrapper,
    private val scope: CoroutineScope
) {
    /**
     * Backed by Compose state, so a composition that reads stateValue recomposes when setState
     * changes it.
     */
    private val state = mutableStateOf<PermissionState>(value = PermissionState.PermissionStateGranted)
    val stateValue get() = state.value
    private fun setState(state: PermissionState) {
        this.state.value = state
    }

    /**
     * Denied records the source, a rationale flag taken from hasLocationAccess, and the current
     * elapsedRealtime. onPermissionResult later reads these to choose the next state.
     */
    private fun requestPermission(source: RequestSource) {
        if (context.hasLocationPermission()) {
            requestLocation()
        } else {
            setState(
                PermissionState.PermissionStateDenied(
                    requestSource = source,
                    showRationale = context.hasLocationAccess(),
                    throttlePassed = SystemClock.elapsedRealtime()
                )
            )
        }
    }

    private fun requestLocation() {
        // Idle is set before the coroutine starts, so a request made while the check runs finds a
        // state other than Granted and request returns false.
        setState(state = PermissionState.PermissionStateIdle)
        scope.launch {
            when (val result = locationProvider.checkLocationSettings(priority = Priority.HIGH)) {
                SettingsClientWrapper.Result.Unresolvable -> setState(state = PermissionState.PermissionStateSettingsRequired)
                is SettingsClientWrapper.Result.Resolvable -> {
                    val intentSender =
                        IntentSenderRequest.Builder(result.value.resolution)
                            .build()
                    // The Error state carries the IntentSenderRequest for the UI to launch. Its
                    // outcome comes back through onResolutionResult.
                    setState(state = PermissionState.PermissionStateError(error = intentSender))
                }
                SettingsClientWrapper.Result.Success -> setState(state = PermissionState.PermissionStateRequested)
            }
        }
    }

    fun onRetry() {
        // Any other state, such as Denied, Idle or Error, is left unchanged.
        if (stateValue == PermissionState.PermissionStateSettingsRequired || stateValue == PermissionState.PermissionStateRequested) {
            setState(state = PermissionState.PermissionStateGranted)
        }
    }

    fun onDeclined() {
        setState(state = PermissionState.PermissionStateRequested)
    }

    // Only reacts while a resolution request is pending.
    fun onResolutionResult(isResolved: Boolean) {
        if (stateValue !is PermissionState.PermissionStateError) return

        setState(
            state = if (isResolved) PermissionState.PermissionStateRequested
            else PermissionState.PermissionStateSettingsRequired
        )
    }

    fun onClosed() {
        setState(state = PermissionState.PermissionStateRequested)
    }

    fun reset() {
        setState(state = PermissionState.PermissionStateGranted)
    }

    fun onPermissionResult(result: PermissionResult) {
        // Results that arrive while the state is not Denied are ignored.
        val currentState = stateValue as? PermissionState.PermissionStateDenied ?: return

        when (result) {
            PermissionResult.Granted -> {
                requestLocation()
            }

            PermissionResult.Cancelled -> {
                setState(state = PermissionState.PermissionStateRequested)
            }

            PermissionResult.Denied -> {
                val hasLocationAccess = context.hasLocationAccess()
                val needsExportingNewState =
                    currentState.shouldOverrideOnThrottled(shouldShowDialog = hasLocationAccess)

                // Branch order matters. A User request that is throttled becomes Unknown even when
                // hasLocationAccess is true. An Auto request becomes Requested unless an earlier
                // branch applies, and a User request without access becomes Unknown.
                val newState: PermissionState = when {
                    needsExportingNewState -> PermissionState.PermissionStateRequested
                    currentState.requestSource == RequestSource.User && currentState.isThrottled() -> PermissionState.PermissionStateUnknown
                    hasLocationAccess -> PermissionState.PermissionStateRequested
                    currentState.requestSource == RequestSource.User -> PermissionState.PermissionStateUnknown
                    else -> PermissionState.PermissionStateRequested
                }
                setState(state = newState)
            }
        }
    }

    fun onResume() {
        // With the permission now held, this starts the settings check. Without it, the state
        // stays Granted.
        if (stateValue != PermissionState.PermissionStateGranted) return

        if (context.hasLocationPermission()) {
            requestLocation()
        } else {
            setState(state = PermissionState.PermissionStateGranted)
        }
    }

    /**
     * requestAuto returns request's Boolean, while requestByUser discards it.
     */
    fun requestAuto() = request(source = RequestSource.Auto)
    fun requestByUser() {
        request(source = RequestSource.User)
    }

    private fun request(source: RequestSource): Boolean {
        // Returns false and does nothing unless the state is Granted.
        if (stateValue != PermissionState.PermissionStateGranted) return false

        requestPermission(source = source)
        return true
    }
}
