package uz.myid.android.sdk

/**
 * What rememberPermissionLauncher reports for a permission request: all granted, refused, a
 * rationale to show (the prompt is launched again), or refused for good.
 */
sealed interface ContactPermissionResult {
    data object Granted : ContactPermissionResult
    data object Denied : ContactPermissionResult
    data object ShowRationale : ContactPermissionResult
    data object PermanentlyDenied : ContactPermissionResult
}
