/*
 * Immutable snapshot of the address map screen: the selected point, its resolved address, and
 * flags for work still in progress.
 */
package uz.myid.android.sdk

data class AddressMapUiState(
    val selectedPoint: AddressPoint = MapPointUtils.defaultPoint(),
    val resolvedAddress: AddressResolvedAddress? = null,
    val isAddressResolving: Boolean = false,
    val isMovingToUserLocation: Boolean = false,
    val pendingCurrentLocationRequest: Boolean = false
)
