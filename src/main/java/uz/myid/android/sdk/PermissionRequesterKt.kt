package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
public fun handlePermission(request: PermissionRequest, onDismiss: () -> Unit = {}) {
    val initialRequest =
            remember {
                mutableIntStateOf(0)
            }
    val permissionState = rememberMultiplePermissionsState(request.permissions) {
        initialRequest.setRequestCount(initialRequest.getRequestCount() + 1)
    }
    val isPermissionGranted =
            remember {
                mutableStateOf(false)
            }
    // Runs once when this composable enters composition; the counter guard launches the system
    // prompt a single time, and the count rises above zero once the user answers, which lets the
    // second effect start acting.
    LaunchedEffect(Unit) {
        if (initialRequest.getRequestCount() == 0) {
            permissionState.launchMultiplePermissionRequest()
        }
    }
    // Keyed on every permission's granted and rationale state, so it reruns whenever any single
    // status changes, not only the overall result, and on every answer to the prompt.
    LaunchedEffect(
            initialRequest.getRequestCount(),
            permissionState.allPermissionsGranted,
            permissionState.permissions.map { it.status.isGranted },
            permissionState.permissions.map { it.status.shouldShowRationale }
    ) {
        // Before the first answer, every permission reads as not granted with no rationale, which
        // would otherwise match the PermanentlyDenied branch.
        if (initialRequest.getRequestCount() > 0) {
            val hasDenied = permissionState.permissions.any { it.status.shouldShowRationale }
            val noneGranted = permissionState.permissions.none { it.status.isGranted }
            val hasNone =
                    permissionState.permissions.any {
                        !it.status.isGranted && !it.status.shouldShowRationale
                    }
            when {
                permissionState.allPermissionsGranted -> {
                    request.onResult.invoke(ContactPermissionResult.Granted)
                    onDismiss()
                }
                // A rationale was shown, so the flag is set and the prompt is launched again. From
                // then on, a result with nothing granted reports Denied rather than
                // PermanentlyDenied.
                hasDenied -> {
                    isPermissionGranted.setFlagValue(true)
                    request.onResult.invoke(ContactPermissionResult.ShowRationale)
                    permissionState.launchMultiplePermissionRequest()
                }
                // Must come before the hasNone branch, or a refusal after a rationale would be
                // reported as permanent.
                isPermissionGranted.getFlagValue() && noneGranted -> {
                    request.onResult.invoke(ContactPermissionResult.Denied)
                    onDismiss()
                }
                hasNone && !isPermissionGranted.getFlagValue() -> {
                    // if isPermissionGranted is true it means shouldShowRationale showed
                    request.onResult.invoke(ContactPermissionResult.PermanentlyDenied)
                    onDismiss()
                }
                // Fallback for when nothing is granted but no earlier branch matched.
                noneGranted -> {
                    request.onResult.invoke(ContactPermissionResult.Denied)
                    onDismiss()
                }
            }
        }
    }
}

private fun MutableIntState.getRequestCount(): Int {
    return this.intValue
}

private fun MutableIntState.setRequestCount(count: Int) {
    this.intValue = count
}

private fun MutableState<Boolean>.getFlagValue(): Boolean {
    return this.value
}

private fun MutableState<Boolean>.setFlagValue(flag: Boolean) {
    this.value = flag
}

@Composable
public fun rememberPermissionLauncher(onResult: (ContactPermissionResult) -> Unit): (List<String>) -> Unit {
    val permissionRequest = remember {
        mutableStateOf<PermissionRequest?>(null)
    }

    // The request is composed only while one is pending. onDismiss clears it, which removes
    // handlePermission, so the next request starts with fresh remembered state and a zero count.
    permissionRequest.value?.let { request ->
        handlePermission(request = request) {
            permissionRequest.value = null
        }
    }

    // Setting the state triggers recomposition, which composes handlePermission for the new
    // request.
    return { permissions ->
        permissionRequest.value = PermissionRequest(permissions, onResult)
    }
}
