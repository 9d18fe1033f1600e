/*
 * Groups three callbacks that report how a request for the current location turned out.
 */
package uz.myid.android.sdk

data class AddressMapLocationAccessCallbacks(
    val onCurrentLocationAccessGranted: () -> Unit,
    val onPendingCurrentLocationRequestConsumed: () -> Unit,
    val onCurrentLocationUnavailable: () -> Unit,
)
