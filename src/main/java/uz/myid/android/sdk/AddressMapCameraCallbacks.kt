/*
 * Groups four callbacks for map point changes, camera movement, and address resolution success or
 * failure.
 */
package uz.myid.android.sdk

data class AddressMapCameraCallbacks(
    val onMapPointChanged: (AddressPoint) -> Unit,
    val onMapCameraMoving: (AddressPoint) -> Unit,
    val onMapAddressResolved: (AddressPoint, String, String) -> Unit,
    val onMapAddressResolveFailed: (AddressPoint, String?) -> Unit
)
